// Stands in for the cursor function that reads the dropped-event counts into a client-metrics builder.
package a3;

import android.database.Cursor;

import java.util.HashMap;

import androidx.emoji2.text.w_2;

public final class h_2 {
    public final m_2 eventStore;
    public final HashMap map;
    public final w_2 builder;
    public final int kind;

    public h_2(m_2 eventStore, HashMap map, w_2 builder, int kind) {
        this.eventStore = eventStore;
        this.map = map;
        this.builder = builder;
        this.kind = kind;
    }

    public Object apply(Cursor cursor) {
        return new w2.a_2();
    }
}
