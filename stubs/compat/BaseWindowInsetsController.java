// Stands in for androidx.core's WindowInsetsControllerCompat implementation for APIs before 30.
package compat;

import android.view.Window;

import insets.WindowInsetsControllerImpl;
import keyboard.SoftwareKeyboardController;

public class BaseWindowInsetsController extends WindowInsetsControllerImpl {
    public BaseWindowInsetsController(Window window, SoftwareKeyboardController keyboardController) {
        super(window, keyboardController);
    }
}
