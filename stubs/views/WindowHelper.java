// Stands in for androidx.core's window helper for API 29 and up.
package views;

import android.view.Window;

public final class WindowHelper {
    public static void configure(Window window) {
        window.setNavigationBarContrastEnforced(false);
    }
}
