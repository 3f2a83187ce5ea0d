// Stands in for androidx.core's window helper for API 29 and up.
package viewcompat;

import android.view.Window;

public final class WindowCompatHelper {
    public static void enforceNavigationBarContrast(Window window) {
        window.setNavigationBarContrastEnforced(false);
    }
}
