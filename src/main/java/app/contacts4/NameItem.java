/*
 * Holds a contact's structured name: first and last name plus two optional preformatted display
 * names. When a preformatted name is null, the display getters fall back to joining the parts with
 * joinNames: first-last for the primary name and last-first for the alternative. The ContactItem
 * setters write firstName and lastName. getPrimaryText returns the stored displayNamePrimary,
 * which those setters never change. equals and hashCode cover all five name fields, while isSameAs
 * compares only the id and the two name parts.
 */
package app.contacts4;

import app.ui.UiUtils;
import items.ItemModel;
import kotlin.jvm.internal.Intrinsics;

public final class NameItem implements ItemModel, ContactItem {
    public final Long id;
    /**
     * List stable id, taken from id or, when id is null, from UiUtils.getCurrentTime; it is fixed
     * once set.
     */
    public final long resolvedId;

    public String firstName;
    public String lastName;
    public final String displayNamePrimary;
    public final String displayNameAlternative;

    public NameItem(Long id, String firstName, String lastName,
                String displayNamePrimary, String displayNameAlternative) {
        this.id = id;
        this.firstName = firstName;
        this.lastName = lastName;
        this.displayNamePrimary = displayNamePrimary;
        this.displayNameAlternative = displayNameAlternative;
        this.resolvedId = id != null ? id : UiUtils.getCurrentTime();
    }

    /**
     * Joins two parts with one space. With one part present it returns that part alone, and with
     * neither it returns the placeholder "Sans nom". Example: ("Ada", null) gives "Ada", and
     * (null, null) gives "Sans nom".
     */
    public static String joinNames(String first, String second) {
        if (first != null && second != null) return first + " " + second;
        if (first == null) return (second == null) ? "Sans nom" : second;
        return first;
    }

    // Each set bit of defaultsMask replaces the matching argument with null
    public NameItem(Long id, String firstName, String lastName,
                String displayNamePrimary, String displayNameAlternative, int defaultsMask) {
        // Example: defaultsMask 0x18 nulls both display names, so both display getters fall back
        // to joinNames.
        this((defaultsMask & 1) != 0 ? null : id,
                (defaultsMask & 2) != 0 ? null : firstName,
                (defaultsMask & 4) != 0 ? null : lastName,
                (defaultsMask & 8) != 0 ? null : displayNamePrimary,
                (defaultsMask & 0x10) != 0 ? null : displayNameAlternative);
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public String getPrimaryText() {
        // Returns the raw field, which may be null, unlike getDisplayNamePrimary, which falls back
        // to the joined parts.
        return displayNamePrimary;
    }

    @Override
    public void setPrimaryText(final String newText) {
        firstName = newText;
    }

    @Override
    public long getStableId() {
        return resolvedId;
    }

    @Override
    public void setSecondaryText(String newText) {
        lastName = newText;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NameItem)) return false;
        NameItem other = (NameItem) o;
        return Intrinsics.areEqual(id, other.id)
                && Intrinsics.areEqual(firstName,other.firstName)
                && Intrinsics.areEqual(lastName, other.lastName)
                && Intrinsics.areEqual(displayNamePrimary, other.displayNamePrimary)
                && Intrinsics.areEqual(displayNameAlternative, other.displayNameAlternative);
    }

    @Override
    public boolean isSameAs(ItemModel item) {
        if (!(item instanceof NameItem)) return false;
        NameItem other = (NameItem) item;

        // Display names are left out, so items that differ only in their preformatted display
        // names still match.
        return Intrinsics.areEqual(other.id, id)
                && Intrinsics.areEqual(other.firstName, firstName)
                && Intrinsics.areEqual(other.lastName, lastName);
    }

    @Override
    public int hashCode() {
        int result = id == null ? 0 : id.hashCode();
        result = 31 * result + (firstName == null ? 0 : firstName.hashCode());
        result = 31 * result + (lastName == null ? 0 : lastName.hashCode());
        result = 31 * result + (displayNamePrimary == null ? 0 : displayNamePrimary.hashCode());
        result = 31 * result + (displayNameAlternative == null ? 0 : displayNameAlternative.hashCode());
        return result;
    }

    public String getDisplayNamePrimary() {
        return displayNamePrimary == null
                ? joinNames(firstName, lastName)
                : displayNamePrimary;
    }

    public String getDisplayNameAlternative() {
        // Example: first "Ada", last "Lovelace" and no alternative name gives "Lovelace Ada".
        return displayNameAlternative == null
                ? joinNames(lastName, firstName)
                : displayNameAlternative;
    }

    @Override
    public String toString() {
        return "Names(id=" + id + ", firstName=" + firstName + ", lastName=" + lastName +
                ", displayNamePrimary=" + displayNamePrimary +
                ", displayNameAlternative=" + displayNameAlternative + ")";
    }
}
