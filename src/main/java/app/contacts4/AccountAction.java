/*
 * Immutable value for one action an account offers on a contact: the data row's MIME type, the
 * account name and type, the data Uri, the action kind and up to two optional labels. equals,
 * hashCode and toString cover all eight fields, so two instances with equal fields are
 * interchangeable in lists and hash-based collections.
 */
package app.contacts4;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class AccountAction {
    public final ContactActionType type;
    public final String mimeType;
    public final String accountName;
    public final String accountType;
    public final String accountTypeAndDataSet;
    public final Uri data;
    public final String label1;
    public final String label2;

    /**
     * The argument order differs from the field order: data comes before type, and
     * accountTypeAndDataSet comes after type. mimeType, accountName, accountType, data and type
     * must be non-null because hashCode dereferences them without a check. accountTypeAndDataSet,
     * label1 and label2 may be null.
     */
    public AccountAction(String mimeType, String accountName, String accountType, Uri data, ContactActionType type, String accountTypeAndDataSet, String label1, String label2) {
        this.mimeType = mimeType;
        this.accountName = accountName;
        this.accountType = accountType;
        this.data = data;
        this.type = type;
        this.accountTypeAndDataSet = accountTypeAndDataSet;
        this.label1 = label1;
        this.label2 = label2;
    }

    @Override
    public final boolean equals(Object other) {
        // Intrinsics.areEqual treats two nulls as equal. type is compared with == because each
        // enum constant is a single instance.
        if (this == other) return true;
        if (!(other instanceof AccountAction)) return false;
        AccountAction that = (AccountAction) other;
        if (!Intrinsics.areEqual(this.mimeType, that.mimeType)) return false;
        if (!Intrinsics.areEqual(this.accountName, that.accountName)) return false;
        if (!Intrinsics.areEqual(this.accountType, that.accountType)) return false;
        if (!Intrinsics.areEqual(this.data, that.data)) return false;
        if (this.type != that.type) return false;
        if (!Intrinsics.areEqual(this.accountTypeAndDataSet, that.accountTypeAndDataSet))
            return false;
        if (!Intrinsics.areEqual(this.label1, that.label1)) return false;
        return Intrinsics.areEqual(this.label2, that.label2);
    }

    @Override
    public final int hashCode() {
        // Folds the fields with multiplier 31, in the same order as equals, using 0 for a null
        // optional field, so equal objects get equal hashes. For example, two actions that differ
        // only in label2 differ only in the last added term.
        return (((((((((((((this.mimeType.hashCode() * 31) + this.accountName.hashCode()) * 31) + this.accountType.hashCode()) * 31) + this.data.hashCode()) * 31) + this.type.hashCode()) * 31) + (this.accountTypeAndDataSet == null ? 0 : this.accountTypeAndDataSet.hashCode())) * 31) + (this.label1 == null ? 0 : this.label1.hashCode())) * 31) + (this.label2 == null ? 0 : this.label2.hashCode());
    }

    @Override
    public final String toString() {
        String str = this.mimeType;
        String str2 = this.accountName;
        String str3 = this.accountType;
        Uri uri = this.data;
        ContactActionType contactActionType = this.type;
        String str4 = this.accountTypeAndDataSet;
        String str5 = this.label1;
        String str6 = this.label2;
        StringBuilder sb = new StringBuilder("AccountAction(mimeType=");
        sb.append(str);
        sb.append(", accountName=");
        sb.append(str2);
        sb.append(", accountType=");
        sb.append(str3);
        sb.append(", data=");
        sb.append(uri);
        sb.append(", type=");
        sb.append(contactActionType);
        sb.append(", accountTypeAndDataSet=");
        sb.append(str4);
        sb.append(", label1=");
        sb.append(str5);
        sb.append(", label2=");
        sb.append(str6);
        sb.append(")");
        return sb.toString();
    }
}
