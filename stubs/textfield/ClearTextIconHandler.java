// Stands in for Material's TextInputLayout clear-text end-icon delegate: the field it clears and the icon refresh.
package textfield;

import android.widget.EditText;

public class ClearTextIconHandler {
    public EditText editText;

    public void refreshState() {
    }
}
