// Stands in for androidx.core's SoftwareKeyboardControllerCompat of a window's decor view.
package keyboard;

import android.view.View;

public final class ViewInsetsHelper {
    public final View view;

    public ViewInsetsHelper(View view) {
        this.view = view;
    }
}
