/*
 * Account that holds raw contacts, identified by type and optional name, with flags for read-only
 * and device-local accounts. AndroidContact.findWritableRawContact reads readOnly through
 * RawContactReference to pick an editable copy. The stable id is fixed from type and name at
 * construction, while equality also includes both flags, which are mutable.
 */
package app.contacts4;

import app.ui.UiUtils;

import hashing.HashCodes;

import kotlin.jvm.internal.Intrinsics;

import items.ItemModel;

public final class ContactAccount implements ItemModel {
    public final String accountName;
    public final String accountType;
    public final long hash;
    public boolean device;
    public boolean readOnly;

    public ContactAccount(String accountType, String accountName, boolean readOnly, boolean device) {
        // type must be non-null: it is checked here and dereferenced in hashCode. name may be
        // null.
        Intrinsics.checkNotNullParameter(accountType, "type");
        this.accountType = accountType;
        this.accountName = accountName;
        this.readOnly = readOnly;
        this.device = device;
        // For example, type "t" with a null name hashes the text "t:null", so the flags never
        // affect the stable id.
        this.hash = UiUtils.stringHash(accountType + ":" + accountName);
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ContactAccount) {
                ContactAccount that = (ContactAccount) other;
                // All four fields must match. Changing readOnly or device after construction
                // changes equality and hashCode but not the stable id.
                if (Intrinsics.areEqual(this.accountType, that.accountType) && Intrinsics.areEqual(this.accountName, that.accountName) && this.readOnly == that.readOnly && this.device == that.device) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final long getStableId() {
        return this.hash;
    }

    @Override
    public final boolean isSameAs(ItemModel other) {
        Intrinsics.checkNotNullParameter(other, "item");
        // device is ignored here, so two accounts that differ only in that flag are the same list
        // item but are not equal.
        return (other instanceof ContactAccount) && ((ContactAccount) other).readOnly == this.readOnly && Intrinsics.areEqual(((ContactAccount) other).accountType, this.accountType) && Intrinsics.areEqual(((ContactAccount) other).accountName, this.accountName);
    }

    @Override
    public final String toString() {
        boolean z = this.readOnly;
        boolean z2 = this.device;
        StringBuilder sb = new StringBuilder("ContactAccount(type=");
        sb.append(this.accountType);
        sb.append(", name=");
        sb.append(this.accountName);
        sb.append(", isReadOnly=");
        sb.append(z);
        sb.append(", isDevice=");
        sb.append(z2);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final int hashCode() {
        // Combines type, name, readOnly and device, the same four fields that equals compares.
        return Boolean.hashCode(this.device) + HashCodes.mixBoolean(((this.accountName == null ? 0 : this.accountName.hashCode()) + (this.accountType.hashCode() * 31)) * 31, 31, this.readOnly);
    }
}
