package state;

import android.view.View;

/**
 * View binding of a fragment laid out as one view; kind 7 is the dock fragment's, whose view is
 * its dock view.
 */
public final class SingleViewBinding {
    public final int kind;
    public final View view;

    public SingleViewBinding(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }
}
