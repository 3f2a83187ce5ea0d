// Stands in for Material's TextInputLayout password-toggle end-icon delegate: the field it masks and the icon refresh.
package textfield;

import android.widget.EditText;

public class PasswordToggleHandler {
    public EditText editText;

    public void refreshState() {
    }
}
