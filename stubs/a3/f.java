// Stands in for the SQLiteEventStore function that lists the transport contexts with pending events.
package a3;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public final class f {
    public f(int kind) {
    }

    public Object apply(SQLiteDatabase database) {
        ArrayList<t2.i_2> contexts = new ArrayList<>();
        try (Cursor cursor = database.rawQuery("SELECT DISTINCT transport_name FROM events", new String[0])) {
            while (cursor.moveToNext()) {
                contexts.add(new t2.i_2(cursor.getString(0)));
            }
        }
        return contexts;
    }
}
