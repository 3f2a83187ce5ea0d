/*
 * Holds three linear row layouts as final fields, set from the constructor in the same order as
 * its arguments.
 */
package app.bindings;

import android.widget.LinearLayout;

public final class ThreeRowBinding {
    public final LinearLayout firstRow;
    public final LinearLayout secondRow;
    public final LinearLayout thirdRow;

    public ThreeRowBinding(LinearLayout firstRow, LinearLayout secondRow, LinearLayout thirdRow) {
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
    }
}
