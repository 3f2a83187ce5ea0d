package app.recycler;

import p1.h1_2;

/**
 * View holder wrapping an item view
 */
public final class ValueHolder extends h1_2 {

    public ValueHolder(BaseView view, boolean zero) {
        super(view);
        // The zero flag is forwarded unchanged to the inherited n.
        n(zero);
    }
}
