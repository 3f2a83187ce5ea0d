/*
 * Pairs a FrameLayout with an int index, both fixed at construction.
 */
package app.widgets;

import android.widget.FrameLayout;

public final class FrameHolder {
    public final int index;
    public final FrameLayout layout;

    public FrameHolder(FrameLayout layout, int index) {
        this.index = index;
        this.layout = layout;
    }
}
