// Stands in for the cursor function that reads the dropped-event counts (log source, reason, count) into a client-metrics builder, grouped by log source.
package a3;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.emoji2.text.w_2;

public final class h_2 {
    public final HashMap map;
    public final w_2 builder;

    public h_2(m_2 eventStore, HashMap map, w_2 builder, int kind) {
        this.map = map;
        this.builder = builder;
    }

    public Object apply(Cursor cursor) {
        while (cursor.moveToNext()) {
            ((List) map.computeIfAbsent(cursor.getString(0), source -> new ArrayList<>())).add(new long[]{cursor.getInt(1), cursor.getLong(2)});
        }
        ((List) builder.o).addAll(map.entrySet());
        return new w2.a_2(builder.o);
    }
}
