/*
 * Holds one contact account as a list item: its name, type, display name and a checked state, plus
 * an id taken from the current time that serves as the stable item id. equals and hashCode cover
 * name, type, formattedName, checked and that id. isSameAccount compares only name and type, and
 * isSameAs compares only the checked state of another ContactsAccount.
 */
package contacts.sync;

import android.graphics.drawable.Drawable;

import items.ItemModel;

import kotlin.jvm.internal.Intrinsics;

import app.ui.UiUtils;

import hashing.HashCodes;

public final class ContactsAccount implements ItemModel {

    /**
     * Set once from UiUtils.getCurrentTime() at construction, so two instances with the same
     * account data still differ in equals and hashCode unless they got the same time value.
     */
    public final long adapterItemId;
    public boolean checked;
    public Drawable icon;
    public int flags;
    public String formattedName;
    public final String name;
    public final String type;

    /**
     * Only bit value 4 of mask is read here; other bits are ignored and mask is not stored in
     * flags.
     */
    public ContactsAccount(String name, String type, String formattedName, int mask) {
        long longValue = UiUtils.getCurrentTime().longValue();
        // Bit 4 of the mask makes the formatted name fall back to the name.
        if ((mask & 4) != 0) {
            formattedName = name;
        }
        this.name = name;
        this.type = type;
        this.formattedName = formattedName;
        this.checked = false;
        this.adapterItemId = longValue;
    }

    @Override
    public final long getStableId() {
        return this.adapterItemId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContactsAccount)) {
            return false;
        }
        ContactsAccount contactsAccount = (ContactsAccount) obj;
        if (!Intrinsics.areEqual(this.name, contactsAccount.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.type, contactsAccount.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.formattedName, contactsAccount.formattedName)) {
            return false;
        }
        if (this.checked != contactsAccount.checked) {
            return false;
        }
        if (this.adapterItemId != contactsAccount.adapterItemId) {
            return false;
        }
        return true;
    }

    public final boolean isSameAccount(ContactsAccount contactsAccount) {
        Intrinsics.checkNotNullParameter(contactsAccount, "contactsAccount");
        return Intrinsics.areEqual(this.name, contactsAccount.name) && Intrinsics.areEqual(this.type, contactsAccount.type);
    }

    @Override
    public final boolean isSameAs(ItemModel itemModel) {
        Intrinsics.checkNotNullParameter(itemModel, "item");
        return (itemModel instanceof ContactsAccount) && this.checked == ((ContactsAccount) itemModel).checked;
    }

    @Override
    public final int hashCode() {
        // name.hashCode() is called directly, so name must be non-null here; the other fields go
        // through the HashCodes helpers with the multiplier 31.
        return Long.hashCode(this.adapterItemId) + HashCodes.mixBoolean(HashCodes.mix(HashCodes.mix(this.name.hashCode() * 31, 31, this.type), 31, this.formattedName), 31, this.checked);
    }

    @Override
    public final String toString() {
        String formattedName = this.formattedName;
        boolean checked = this.checked;
        return "ContactsAccount(name=" + this.name + ", type=" + this.type + ", formattedName=" + formattedName
                + ", isChecked=" + checked + ", adapterItemId=" + this.adapterItemId + ")";
    }
}
