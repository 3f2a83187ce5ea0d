// Stands in for androidx.core's WindowInsetsControllerCompat implementation base; hands on to androidx.core through windowinsets.BaseInsetsController.
package insets;

import android.view.Window;

import keyboard.SoftwareKeyboardController;
import keyboard.ViewInsetsHelper;
import windowinsets.BaseInsetsController;

public abstract class WindowInsetsControllerImpl extends BaseInsetsController {
    protected WindowInsetsControllerImpl(Window window, SoftwareKeyboardController keyboardController) {
        super(window, new ViewInsetsHelper(keyboardController.view));
    }

    public void setAppearanceLightStatusBars(boolean light) {
        setLightStatusBars(light);
    }

    public void setAppearanceLightNavigationBars(boolean light) {
        setLightNavigationBars(light);
    }
}
