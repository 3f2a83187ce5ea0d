/*
 * Action carrying one AndroidContact, which observers pass to the adapter's updateItem; equality
 * and hashing follow that contact.
 */
package app.contacts5;

import app.contacts4.AndroidContact;
import kotlin.jvm.internal.Intrinsics;

public final   class  UpdateContact extends ContactsListAction {
    public final AndroidContact androidContact;

    public UpdateContact(AndroidContact androidContact) {
        super();
        this.androidContact = androidContact;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof UpdateContact)) {
            return false;
        } else {
            UpdateContact that = (UpdateContact)other;
            return Intrinsics.areEqual(this.androidContact, that.androidContact);
        }
    }

    @Override
    public int hashCode() {
        // Requires a non-null contact, because its hashCode() is called directly.
        return this.androidContact.hashCode();
    }

    @Override
    public String toString() {
        return "UpdateContact(androidContact=" + this.androidContact + ")";
    }
}
