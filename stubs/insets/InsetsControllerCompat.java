// Stands in for androidx.core's insets controller wrapper of a window's decor view.
package insets;

import android.view.View;

public final class InsetsControllerCompat {
    public final View view;

    public InsetsControllerCompat(View view) {
        this.view = view;
    }
}
