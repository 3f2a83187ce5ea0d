// Stands in for androidx.core's WindowInsetsControllerCompat implementation for API 35 and up.
package m0;

import android.view.Window;

import k6.k_2;

public class u1_2 extends s1_2 {
    public u1_2(Window window, k_2 keyboardController) {
        super(window, keyboardController);
    }
}
