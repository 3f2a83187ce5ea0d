// Stands in for androidx.core's WindowInsetsControllerCompat implementation for API 35 and up.
package compat;

import android.view.Window;

import insets.WindowInsetsControllerImpl;
import keyboard.SoftwareKeyboardController;

public class Api35WindowInsetsController extends WindowInsetsControllerImpl {
    public Api35WindowInsetsController(Window window, SoftwareKeyboardController keyboardController) {
        super(window, keyboardController);
    }
}
