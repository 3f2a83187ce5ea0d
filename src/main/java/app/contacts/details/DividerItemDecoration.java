/*
 * Item decoration that reserves room for a divider drawable beside RecyclerView items, with an
 * option to skip the first item. The drawable is loaded in the constructor and kept in the
 * inherited field a.
 */
package app.contacts.details;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.briledor.android.contacts.R;


public final class DividerItemDecoration extends p1.q_2 {
    public final boolean skipFirst;

    public DividerItemDecoration(Context context, boolean skipFirstLine) {
        super(context);
        this.skipFirst = skipFirstLine;
        Drawable drawable = context.getDrawable(R.drawable.recycler_view_items_divider);
        // A missing divider resource fails here, at construction, instead of later during layout.
        if (drawable == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        } else {
            a = drawable;
        }
    }

    @Override
    public final void a(Rect rect, View view, RecyclerView recyclerView) {

        RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(view);
        // Stays -1 when the view has no holder or no parent. With skipFirst set, that case also
        // returns early and leaves the rect untouched, just like position 0.
        int position = -1;
        if (viewHolder != null) {
            recyclerView = (RecyclerView) view.getParent();
            if (recyclerView != null) {
                position = recyclerView.getChildAdapterPosition(view);
            }
        }
        if (position <= 0 && skipFirst) {
            return;
        }

        Drawable drawable = a;
        if (drawable == null) {
            rect.set(0, 0, 0, 0);
            return;
        }
        int i;
        // When b equals 1, the drawable's height is reserved below the item; for any other value,
        // its width is reserved to the right.
        if (b == 1) {
            i = drawable.getIntrinsicHeight();
            rect.set(0, 0, 0, i);
        } else {
            i = drawable.getIntrinsicWidth();
            rect.set(0, 0, i, 0);
        }
    }
}
