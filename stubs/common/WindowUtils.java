// Stands in for androidx.core's WindowCompat.setDecorFitsSystemWindows; hands on to androidx.core.
package common;

import android.view.Window;

import androidx.core.view.WindowCompat;

public final class WindowUtils {
    public static void setDecorFitsSystemWindows(Window window, boolean decorFitsSystemWindows) {
        WindowCompat.setDecorFitsSystemWindows(window, decorFitsSystemWindows);
    }
}
