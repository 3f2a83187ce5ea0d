/*
 * Detail list model wrapping one contact item together with its edit state. Its id, overlap test
 * and sameness test all come from the wrapped item.
 */
package app.contacts.detail;

import app.contacts4.AccountActions;
import app.items.ItemModel;
import kotlin.jvm.internal.Intrinsics;

public final class ContactFieldItem implements ContactDetailItem {
    public final EditState editState;
    public final app.contacts4.ContactItem contact;

    public ContactFieldItem(app.contacts4.ContactItem child, EditState editState) {
        Intrinsics.checkNotNullParameter(child, "child");
        this.contact = child;
        this.editState = editState;
        child.getStableId();
    }

    /**
     * Account actions are always created as editable.
     */
    public ContactFieldItem(AccountActions child) {
        this(child, EditState.EDITABLE);
    }

    @Override
    public final long getId() {
        // Reads the wrapped item's stable id on every call.
        return contact.getStableId();
    }

    @Override
    public final boolean overlaps(ItemModel item) {
        Intrinsics.checkNotNullParameter(item, "item");
        return contact.overlaps(item);
    }

    @Override
    public final boolean isSameItem(ItemModel item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Sameness is decided by the wrapped contact item against the other list item.
        return this.contact.isSameAs(item);
    }
}
