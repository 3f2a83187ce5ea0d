// Stands in for androidx.core's WindowInsetsControllerCompat implementation for APIs before 30; androidx.core picks the platform's own.
package viewcompat;

import android.view.Window;

import keyboard.ViewInsetsHelper;
import windowinsets.BaseInsetsController;

public final class LegacyInsetsController extends BaseInsetsController {
    public LegacyInsetsController(Window window, ViewInsetsHelper helper) {
        super(window, helper);
    }
}
