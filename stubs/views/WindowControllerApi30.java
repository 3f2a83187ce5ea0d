// Stands in for androidx.core's WindowInsetsControllerCompat implementation for API 30; androidx.core picks the platform's own.
package views;

import android.view.Window;

import insets.InsetsControllerCompat;

public final class WindowControllerApi30 extends WindowControllerDefault {
    public WindowControllerApi30(Window window, InsetsControllerCompat insets) {
        super(window, insets);
    }
}
