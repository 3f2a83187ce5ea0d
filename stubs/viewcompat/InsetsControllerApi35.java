// Stands in for androidx.core's WindowInsetsControllerCompat implementation for API 35; androidx.core picks the platform's own.
package viewcompat;

import android.view.Window;

import keyboard.ViewInsetsHelper;
import windowinsets.BaseInsetsController;

public final class InsetsControllerApi35 extends BaseInsetsController {
    public InsetsControllerApi35(Window window, ViewInsetsHelper helper) {
        super(window, helper);
    }
}
