// Stands in for Material's TextInputLayout dropdown end-icon delegate: its icon click.
package textfield;

public class DropdownIconHandler {
    public void onIconClick() {
    }
}
