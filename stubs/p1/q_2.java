// Stands in for androidx.recyclerview.widget.DividerItemDecoration (a = the divider drawable, b = the orientation, a(Rect, View, RecyclerView) = getItemOffsets).
package p1;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

public class q_2 extends DividerItemDecoration {
    public Drawable a;
    public int b = VERTICAL;

    public q_2(Context context) {
        super(context, VERTICAL);
    }

    public void a(Rect outRect, View view, RecyclerView parent) {
        super.getItemOffsets(outRect, view, parent, null);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        a(outRect, view, parent);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // The field a reaches the real divider only here, so offsets taken before the first draw
        // use the default divider.
        if (a != null && a != getDrawable()) {
            setDrawable(a);
        }
        super.onDraw(canvas, parent, state);
    }
}
