// Stands in for datatransport's SQLiteEventStore (a = getDb, r = tryWithCursor, k = recordLogEventDropped, h = loadActiveContexts; o = wall clock, q = config).
package a3;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class m_2 implements c_2, d_2 {
    public final SQLiteDatabase database;
    public final Clock o;
    public final Config q;

    public m_2(SQLiteDatabase database, Clock o, Config q) {
        this.database = database;
        this.o = o;
        this.q = q;
    }

    public SQLiteDatabase a() {
        return database;
    }

    public static Object r(Cursor cursor, h_2 function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    public void k(int count, w2.c_2 reason, String transportName) {
    }

    public Object h(Object function) {
        return new ArrayList<Object>();
    }

    public interface Clock {
        long d();
    }

    public static final class Config {
        public final long d;

        public Config(long d) {
            this.d = d;
        }
    }
}
