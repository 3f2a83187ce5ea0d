// Stands in for Material's TextInputLayout clear-text end-icon delegate: the field it clears, its end icon and the icon refresh (shown while the field has text).
package textfield;

import android.view.View;
import android.widget.EditText;

public class ClearTextIconHandler {
    public EditText editText;
    public View endIcon;

    public void refreshState() {
        endIcon.setVisibility(editText.getText().length() > 0 ? View.VISIBLE : View.GONE);
    }
}
