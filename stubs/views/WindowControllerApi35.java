// Stands in for androidx.core's WindowInsetsControllerCompat implementation for API 35; androidx.core picks the platform's own.
package views;

import android.view.Window;

import insets.InsetsControllerCompat;

public final class WindowControllerApi35 extends WindowControllerDefault {
    public WindowControllerApi35(Window window, InsetsControllerCompat insets) {
        super(window, insets);
    }
}
