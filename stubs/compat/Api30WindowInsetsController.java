// Stands in for androidx.core's WindowInsetsControllerCompat implementation for API 30.
package compat;

import android.view.Window;

import insets.WindowInsetsControllerImpl;
import keyboard.SoftwareKeyboardController;

public class Api30WindowInsetsController extends WindowInsetsControllerImpl {
    public Api30WindowInsetsController(Window window, SoftwareKeyboardController keyboardController) {
        super(window, keyboardController);
    }
}
