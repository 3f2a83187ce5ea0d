/*
 * Links a raw contact row, by its own id and its aggregate contact id, to the account that holds
 * it. Value equality over all three fields lets AndroidContact compare and hash its reference
 * lists by content.
 */
package app.contacts4;

import kotlin.jvm.internal.Intrinsics;

public final class RawContactReference {
    public final ContactAccount contactAccount;
    public final long contactId;
    public final long id;

    /**
     * contactAccount must be non-null, because hashCode calls its hashCode without a check.
     */
    public RawContactReference(long id, long contactId, ContactAccount contactAccount) {
        this.id = id;
        this.contactId = contactId;
        this.contactAccount = contactAccount;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RawContactReference)) return false;
        RawContactReference that = (RawContactReference) other;
        if (this.id != that.id) return false;
        if (this.contactId != that.contactId) return false;
        // Account equality includes the mutable readOnly and device flags, so a reference can stop
        // being equal to another if its account's flags change.
        return Intrinsics.areEqual(this.contactAccount, that.contactAccount);
    }

    @Override
    public final int hashCode() {
        return (((Long.hashCode(this.id) * 31) + Long.hashCode(this.contactId)) * 31) + this.contactAccount.hashCode();
    }

    @Override
    public final String toString() {
        long j = this.id;
        long j2 = this.contactId;
        ContactAccount contactAccount = this.contactAccount;
        StringBuilder sb = new StringBuilder("RawContactReference(id=");
        sb.append(j);
        sb.append(", contactId=");
        sb.append(j2);
        sb.append(", contactAccount=");
        sb.append(contactAccount);
        sb.append(")");
        return sb.toString();
    }
}
