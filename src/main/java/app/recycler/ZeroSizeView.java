/*
 * A placeholder item view with a red background that shrinks its layout params to 1 by 1 pixel
 * when attached to a window. It rejects any model and any non-null listener with
 * ClassCastException, and both listener getters return null.
 */
package app.recycler;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import items.ItemModel;

/**
 * Placeholder view that shrinks itself to a single pixel once attached
 *
 */
public final class ZeroSizeView extends BaseView {

    public ZeroSizeView(Context context) {
        super(context, null, 0);
        setBackgroundColor(Color.RED);
    }

    @Override
    public void bind(ItemModel model) {
        throw new ClassCastException();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
        // Width and height are changed on the params object the view already holds, then set again
        // through setLayoutParams so the new size is requested.
        if (layoutParams != null)
            layoutParams.width = 1;
        if (layoutParams != null)
            layoutParams.height = 1;
        this.setLayoutParams(layoutParams);
    }

    @Override
    public void setListener(ItemListener listener) {
        if (listener != null)
            throw new ClassCastException();
        // A null listener is routed to the ZeroSizeListener overload, which stores nothing, so no
        // listener is ever kept.
        this.setListener((ZeroSizeListener) null);
    }

    @Override
    public ItemListener getListener() {
        this.getItemListener();
        return null;
    }

    public ZeroSizeListener getItemListener() {
        return null;
    }

    public void setListener(ZeroSizeListener listener) {
    }
}
