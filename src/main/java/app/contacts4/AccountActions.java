/*
 * List item that groups the actions of one account, keyed by account type and name. The action
 * list starts empty and is filled by callers through the public accountActions field. The stable
 * id is fixed at construction from type and name, so adding actions never changes it, while
 * equals, hashCode and isSameAs all depend on the list contents.
 */
package app.contacts4;

import app.ui.UiUtils;

import hashing.HashCodes;

import kotlin.jvm.internal.Intrinsics;

import items.ItemModel;

import java.util.ArrayList;
import java.util.List;

public final class AccountActions implements ItemModel, ContactItem {
    public final String accountName;
    public final String accountType;
    public final long lookupHash;
    public final List accountActions;

    public AccountActions(String accountType, String accountName) {
        ArrayList arrayList = new ArrayList();
        this.accountType = accountType;
        this.accountName = accountName;
        this.accountActions = arrayList;
        // The stable id hashes the text "type:name". A null name becomes the literal text "null",
        // as in "t:null".
        this.lookupHash = UiUtils.stringHash(accountType + ":" + accountName);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof AccountActions)) return false;
        AccountActions accountActions = (AccountActions) obj;
        return Intrinsics.areEqual(this.accountType, accountActions.accountType) && Intrinsics.areEqual(this.accountName, accountActions.accountName) && Intrinsics.areEqual(this.accountActions, accountActions.accountActions);
    }

    @Override
    public final Long getId() {
        // This item has no row id or primary text, and both setters ignore their input.
        return null;
    }

    @Override
    public final String getPrimaryText() {
        return null;
    }

    @Override
    public final long getStableId() {
        return this.lookupHash;
    }

    @Override
    public final boolean isSameAs(ItemModel other) {
        Intrinsics.checkNotNullParameter(other, "item");
        // Only the action lists are compared, not type or name, so two accounts holding equal
        // actions count as the same item.
        return (other instanceof AccountActions) && Intrinsics.areEqual(this.accountActions, ((AccountActions) other).accountActions);
    }

    @Override
    public final void setPrimaryText(String newText) {
    }

    @Override
    public final String toString() {
        String str = this.accountType;
        String str2 = this.accountName;
        List list = this.accountActions;
        StringBuilder sb = new StringBuilder("AccountActions(accountType=");
        sb.append(str);
        sb.append(", accountName=");
        sb.append(str2);
        sb.append(", accountActions=");
        sb.append(list);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final void setSecondaryText(String newText) {
    }

    @Override
    public final int hashCode() {
        // accountType must be non-null because it is dereferenced here. The list hash is added
        // last, so editing the list changes the hash.
        return this.accountActions.hashCode() + HashCodes.mix(this.accountType.hashCode() * 31, 31, this.accountName);
    }
}
