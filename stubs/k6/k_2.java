// Stands in for androidx.core's SoftwareKeyboardControllerCompat under its obfuscated name.
package k6;

import android.view.View;

import keyboard.SoftwareKeyboardController;

public class k_2 extends SoftwareKeyboardController {
    public k_2(View view) {
        super(view);
    }
}
