// Stands in for datatransport's SQLiteEventStore (a = getDb, r = tryWithCursor, k = recordLogEventDropped, h = runCriticalSection; o = wall clock, q = config).
package a3;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class m_2 implements c_2, d_2 {
    public SQLiteDatabase database;
    public Clock o;
    public Config q;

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

    /**
     * Always inserts a row; datatransport adds the count to an existing row with the same source
     * and reason.
     */
    public void k(int count, w2.c_2 reason, String transportName) {
        database.execSQL("INSERT INTO log_event_dropped (log_source, reason, events_dropped_count) VALUES (?, ?, ?)", new Object[]{transportName, reason.n, count});
    }

    public Object h(f function) {
        return function.apply(database);
    }

    public interface Clock {
        long d();
    }

    public static final class Config {
        public long d;
    }
}
