// Stands in for androidx.core's SoftwareKeyboardControllerCompat of a window's decor view.
package keyboard;

import android.view.View;

public class SoftwareKeyboardController {
    public final View view;

    public SoftwareKeyboardController(View view) {
        this.view = view;
    }
}
