// Stands in for Material's TextInputLayout dropdown end-icon delegate: its field and the icon click, which shows or hides the field's dropdown.
package textfield;

import android.widget.AutoCompleteTextView;

public class DropdownIconHandler {
    public AutoCompleteTextView editText;

    public void onIconClick() {
        if (editText.isPopupShowing()) {
            editText.dismissDropDown();
        } else {
            editText.showDropDown();
        }
    }
}
