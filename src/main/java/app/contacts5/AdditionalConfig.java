/*
 * Immutable value object holding five contact-list display options, with field-by-field equality,
 * a matching hash and a readable toString. The no-argument constructor gives the defaults:
 * favorites visible, first name first, no account list, no list invalidation, and permissions
 * asked.
 */
package app.contacts5;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import hashing.HashCodes;

public final class AdditionalConfig {
    public final boolean isFavoriteContactsVisible;
    public final boolean isLastNameFirst;
    /**
     * May be null, and the no-argument constructor leaves it null, so equals and hashCode both
     * handle null here.
     */
    public final List contactsAccounts;
    public final boolean invalidateList;
    public final boolean askPermissions;

    public AdditionalConfig(boolean isFavoriteContactsVisible, boolean isLastNameFirst, List contactsAccounts,
            boolean invalidateList, boolean askPermissions) {
        this.isFavoriteContactsVisible = isFavoriteContactsVisible;
        this.isLastNameFirst = isLastNameFirst;
        this.contactsAccounts = contactsAccounts;
        this.invalidateList = invalidateList;
        this.askPermissions = askPermissions;
    }

    public AdditionalConfig() {
        this(true, false, null, false, true);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdditionalConfig)) {
            return false;
        }
        AdditionalConfig additionalConfig = (AdditionalConfig) obj;
        if (this.isFavoriteContactsVisible != additionalConfig.isFavoriteContactsVisible) {
            return false;
        }
        if (this.isLastNameFirst != additionalConfig.isLastNameFirst) {
            return false;
        }
        // Intrinsics.areEqual is null-safe, so two configs with null account lists are equal.
        if (!Intrinsics.areEqual(this.contactsAccounts, additionalConfig.contactsAccounts)) {
            return false;
        }
        if (this.invalidateList != additionalConfig.invalidateList) {
            return false;
        }
        if (this.askPermissions != additionalConfig.askPermissions) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order through HashCodes.mixBoolean with factor 31, and a
        // null list adds 0. A field added to one of equals, hashCode or toString needs adding to
        // the other two, or equal configs could hash differently.
        int k = HashCodes.mixBoolean(Boolean.hashCode(this.isFavoriteContactsVisible) * 31, 31, this.isLastNameFirst);
        List list = this.contactsAccounts;
        int k2 = HashCodes.mixBoolean((k + (list == null ? 0 : list.hashCode())) * 31, 31, this.invalidateList);
        return Boolean.hashCode(this.askPermissions) + k2;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("AdditionalConfig(isFavoriteContactsVisible=");
        stringBuilder.append(this.isFavoriteContactsVisible);
        stringBuilder.append(", isLastNameFirst=");
        stringBuilder.append(this.isLastNameFirst);
        stringBuilder.append(", contactsAccounts=");
        stringBuilder.append(this.contactsAccounts);
        stringBuilder.append(", invalidateList=");
        stringBuilder.append(this.invalidateList);
        stringBuilder.append(", askPermissions=");
        stringBuilder.append(this.askPermissions);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
