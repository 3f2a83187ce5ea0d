// Stands in for androidx.constraintlayout.widget.ConstraintLayout.LayoutParams (weight = horizontalWeight).
package layout;

import androidx.constraintlayout.widget.ConstraintLayout;

public class ConstraintParams extends ConstraintLayout.LayoutParams {
    /**
     * A field of its own, not the inherited horizontalWeight that ConstraintLayout reads.
     */
    public float weight = UNSET;

    public ConstraintParams(int width, int height) {
        super(width, height);
    }
}
