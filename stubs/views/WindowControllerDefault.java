// Stands in for androidx.core's WindowInsetsControllerCompat implementation; hands on to androidx.core.
package views;

import android.view.Window;

import androidx.core.view.WindowInsetsControllerCompat;

import insets.InsetsControllerCompat;
import windows.WindowController;

public class WindowControllerDefault extends WindowController {
    private final WindowInsetsControllerCompat controller;

    public WindowControllerDefault(Window window, InsetsControllerCompat insets) {
        controller = new WindowInsetsControllerCompat(window, insets.view);
    }

    @Override
    public void setAppearanceLightStatusBars(boolean light) {
        controller.setAppearanceLightStatusBars(light);
    }

    @Override
    public void setAppearanceLightNavigationBars(boolean light) {
        controller.setAppearanceLightNavigationBars(light);
    }
}
