// Stands in for Material's TextInputLayout password-toggle end-icon delegate: the field it masks, its end icon (checked while the text shows) and the icon refresh.
package textfield;

import android.text.method.PasswordTransformationMethod;
import android.widget.Checkable;
import android.widget.EditText;

public class PasswordToggleHandler {
    public EditText editText;
    public Checkable endIcon;

    public void refreshState() {
        endIcon.setChecked(!(editText.getTransformationMethod() instanceof PasswordTransformationMethod));
    }
}
