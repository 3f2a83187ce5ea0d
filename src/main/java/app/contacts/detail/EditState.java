package app.contacts.detail;

/**
 * Edit states for a detail field. Only EDITABLE counts as editable; LOCKED and NOT_EDITABLE both
 * return false from isEditable.
 */
public enum EditState {
    EDITABLE,
    LOCKED,
    NOT_EDITABLE;

    public final boolean isEditable() {
        return this == EDITABLE;
    }
}
