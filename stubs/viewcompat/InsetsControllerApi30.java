// Stands in for androidx.core's WindowInsetsControllerCompat implementation for API 30; androidx.core picks the platform's own.
package viewcompat;

import android.view.Window;

import keyboard.ViewInsetsHelper;
import windowinsets.BaseInsetsController;

public final class InsetsControllerApi30 extends BaseInsetsController {
    public InsetsControllerApi30(Window window, ViewInsetsHelper helper) {
        super(window, helper);
    }
}
