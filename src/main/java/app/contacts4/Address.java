/*
 * Postal address item for a contact, holding an optional row id and the formatted text, which
 * setPrimaryText can replace. The stable id is computed once in the constructor, so editing the
 * text later leaves the stable id unchanged, while equals, hashCode and isSameAs follow the new
 * text.
 */
package app.contacts4;

import app.ui.UiUtils;

import hashing.HashCodes;

import kotlin.jvm.internal.Intrinsics;

import items.ItemModel;

public final class Address implements ItemModel, ContactItem {
    public final long addressHash;
    public final Long id;
    public String formatted;

    /**
     * Bit 0 of defaults forces id to null, whatever id was passed. The other bits are ignored.
     */
    public Address(Long id, String formatted, int defaults) {
        if ((defaults & 1) != 0) id = null;
        this.id = id;
        this.formatted = formatted;
        // The trailing 0 matches the index=0 that toString prints. A null id is written as "null",
        // so "Main St" with no id hashes the text "Main St:null:0".
        this.addressHash = UiUtils.stringHash(formatted + ":" + id + ":" + 0);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Address)) return false;
        Address address = (Address) obj;
        // formatted must be non-null, because equals, isSameAs and hashCode all call methods on it
        // directly.
        return Intrinsics.areEqual(this.id, address.id) && this.formatted.equals(address.formatted);
    }

    @Override
    public final Long getId() {
        return this.id;
    }

    @Override
    public final String getPrimaryText() {
        return this.formatted;
    }

    @Override
    public final long getStableId() {
        return this.addressHash;
    }

    @Override
    public final boolean isSameAs(ItemModel other) {
        Intrinsics.checkNotNullParameter(other, "item");
        // Gives the same result as equals for Address items.
        return (other instanceof Address) && ((Address) other).formatted.equals(this.formatted) && Intrinsics.areEqual(((Address) other).id, this.id);
    }

    @Override
    public final void setPrimaryText(String newText) {
        this.formatted = newText;
    }

    @Override
    public final String toString() {
        String str = this.formatted;
        StringBuilder sb = new StringBuilder("Address(id=");
        sb.append(this.id);
        sb.append(", formatted=");
        sb.append(str);
        sb.append(", index=");
        sb.append(0);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final void setSecondaryText(String newText) {
    }

    @Override
    public final int hashCode() {
        // The id hash times 31 is mixed with formatted by HashCodes.mix. The leading 0 is the
        // constant index term.
        int kind = (this.id == null ? 0 : this.id.hashCode()) * 31;
        return 0 + HashCodes.mix(kind, 31, this.formatted);
    }
}
