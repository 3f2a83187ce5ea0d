/*
 * Holds one email address of a contact as a list item, with an id, a position index and an owning
 * contact id. The stable id is fixed at construction, taken from the id when there is one. equals
 * and hashCode compare all four fields, while isSameAs compares only the address and index.
 */
package app.contacts4;

import app.ui.UiUtils;
import items.ItemModel;
import kotlin.jvm.internal.Intrinsics;

public final class Email implements ItemModel, ContactItem {
    public final Long id;
    public String address;
    public final int index;
    public final Long contactId;
    public final long stableId;

    // Each set bit of defaultsMask replaces the matching argument with its default value
    public Email(
            final Long id,
            final String address,
            final int index,
            final Long contactId,
            final int defaultsMask)
    {
        // Example: defaultsMask 9 (bits 1 and 8) gives a null id and a null contactId but keeps
        // the index that was passed.
        this.id = (defaultsMask & 1) != 0 ? null : id;
        this.address = address;
        this.index = (defaultsMask & 4) != 0 ? 0 : index;
        this.contactId = (defaultsMask & 8) != 0 ? null : contactId;
        // Without an id, the stable id is the time at construction, so it stays the same on every
        // call.
        this.stableId = this.id != null ? this.id : UiUtils.getCurrentTime();
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public String getPrimaryText() {
        return address;
    }

    @Override
    public void setPrimaryText(final String newText) {
        address = newText;
    }

    @Override
    public long getStableId() {
        return stableId;
    }

    /**
     * Emails have no secondary text, so this does nothing.
     */
    @Override
    public void setSecondaryText(String newText) {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Email)) return false;
        Email email = (Email) o;
        return Intrinsics.areEqual(id, email.id) && Intrinsics.areEqual(address, email.address) && index == email.index && Intrinsics.areEqual(contactId, email.contactId);
    }

    @Override
    public boolean isSameAs(ItemModel item) {
        if (!(item instanceof Email)) return false;
        Email other = (Email) item;
        // Leaves out id and contactId, so an email without an id still matches a stored one with
        // the same address and index.
        return Intrinsics.areEqual(other.address, address) && other.index == index;
    }

    @Override
    public int hashCode() {
        int result = id == null ? 0 : id.hashCode();
        // The address is not null-checked, so hashCode needs a non-null address.
        result = 31 * result + address.hashCode();
        result = 31 * result + Integer.hashCode(index);
        result = 31 * result + (contactId == null ? 0 : contactId.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "Email(id=" + id + ", address=" + address + ", index=" + index + ", contactId=" + contactId + ")";
    }
}
