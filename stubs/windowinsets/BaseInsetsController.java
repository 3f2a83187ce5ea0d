// Stands in for androidx.core's WindowInsetsControllerCompat implementation base; hands on to androidx.core.
package windowinsets;

import android.view.Window;

import androidx.core.view.WindowInsetsControllerCompat;

import keyboard.ViewInsetsHelper;

public abstract class BaseInsetsController {
    private final WindowInsetsControllerCompat controller;

    protected BaseInsetsController(Window window, ViewInsetsHelper helper) {
        controller = new WindowInsetsControllerCompat(window, helper.view);
    }

    public void setLightStatusBars(boolean light) {
        controller.setAppearanceLightStatusBars(light);
    }

    public void setLightNavigationBars(boolean light) {
        controller.setAppearanceLightNavigationBars(light);
    }
}
