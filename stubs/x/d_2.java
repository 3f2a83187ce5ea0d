// Stands in for androidx.constraintlayout.widget.ConstraintLayout.LayoutParams (h = topToTop, j = bottomToTop, k = bottomToBottom, r = startToEnd, s = startToStart, t = endToStart, u = endToEnd, Q = horizontalWeight).
package x;

import androidx.constraintlayout.widget.ConstraintLayout;

public class d_2 extends ConstraintLayout.LayoutParams {
    public int h = UNSET;
    public int j = UNSET;
    public int k = UNSET;
    public int r = UNSET;
    public int s = UNSET;
    public int t = UNSET;
    public int u = UNSET;
    public float Q = UNSET;

    public d_2(int width, int height) {
        super(width, height);
    }

    /**
     * Each validate or direction pass copies the aliases over the real fields, overwriting direct
     * sets.
     */
    private void apply() {
        topToTop = h;
        bottomToTop = j;
        bottomToBottom = k;
        startToEnd = r;
        startToStart = s;
        endToStart = t;
        endToEnd = u;
        horizontalWeight = Q;
    }

    @Override
    public void validate() {
        apply();
        super.validate();
    }

    @Override
    public void resolveLayoutDirection(int layoutDirection) {
        apply();
        super.resolveLayoutDirection(layoutDirection);
    }
}
