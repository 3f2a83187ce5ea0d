/*
 * Action carrying the ErrorData whose resolved text and button text observers show in a basic
 * dialog; equality follows that error.
 */
package app.contacts5;

import app.ui.ErrorData;
import kotlin.jvm.internal.Intrinsics;

public final class ShowErrorDialog extends ContactsListAction {
    public final ErrorData error;

    public ShowErrorDialog(ErrorData error) {
        super();
        this.error = error;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ShowErrorDialog)) {
            return false;
        } else {
            ShowErrorDialog that = (ShowErrorDialog)other;
            return Intrinsics.areEqual(this.error, that.error);
        }
    }

    @Override
    public int hashCode() {
        // Requires a non-null error, because error.hashCode() is called directly.
        return this.error.hashCode();
    }

    @Override
    public String toString() {
        return "ShowErrorDialog(error=" + this.error + ")";
    }
}
