// Stands in for androidx.core's window helper for API 29 and up.
package compat;

import android.view.Window;

import viewcompat.WindowCompatHelper;

public final class EdgeToEdgeHelper {
    public static void applyTransparentBars(Window window) {
        WindowCompatHelper.enforceNavigationBarContrast(window);
    }
}
