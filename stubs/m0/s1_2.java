// Stands in for androidx.core's WindowInsetsControllerCompat implementation for APIs before 30 (q = hide); hands on to androidx.core.
package m0;

import android.view.Window;

import androidx.core.view.WindowInsetsControllerCompat;

import compat.BaseWindowInsetsController;
import k6.k_2;

public class s1_2 extends BaseWindowInsetsController {
    private final Window window;
    private final k_2 keyboardController;

    public s1_2(Window window, k_2 keyboardController) {
        super(window, keyboardController);
        this.window = window;
        this.keyboardController = keyboardController;
    }

    public final void q(int types) {
        new WindowInsetsControllerCompat(window, keyboardController.view).hide(types);
    }
}
