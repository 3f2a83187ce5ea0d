// Stands in for androidx.core's WindowCompat.setDecorFitsSystemWindows; hands on to androidx.core.
package util;

import android.view.Window;

import androidx.core.view.WindowCompat;

public final class DecorHelper {
    public static void set(Window window, boolean decorFitsSystemWindows) {
        WindowCompat.setDecorFitsSystemWindows(window, decorFitsSystemWindows);
    }
}
