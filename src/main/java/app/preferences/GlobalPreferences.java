/*
 * Holds eight preference values read together and gives them value-style equals, hashCode and
 * toString over all eight fields. GlobalPreferencesReader builds it from one provider row. Two
 * instances compare equal only when every flag, the voicemail number and both lists match.
 */
package app.preferences;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class GlobalPreferences {

    public final boolean isDialerOnBoardingCompleted;
    public final boolean isFavoriteIconsVisible;
    public final boolean isInDemoMode;
    public final String voiceMailNumber;
    /**
     * The constructor stores the caller's list reference, so later changes to that list also
     * change this object's equals and hashCode results.
     */
    public final ArrayList favoriteContactsOrder;
    public final boolean isNameFormattedByFirstName;
    /**
     * The reader always passes the negation of the first-name flag here, but the constructor
     * itself also accepts both flags true or both false.
     */
    public final boolean isNameFormattedByLastName;

    /**
     * When built by the reader this holds ContactAccount entries, but the raw ArrayList type
     * enforces nothing here.
     */
    public final ArrayList contactAccounts;


    public GlobalPreferences(boolean isDialerOnBoardingCompleted, boolean isFavoriteIconsVisible, boolean isInDemoMode, String voiceMailNumber, ArrayList favoriteContactsOrder, boolean isNameFormattedByFirstName, boolean isNameFormattedByLastName, ArrayList contactAccounts) {
        this.isDialerOnBoardingCompleted = isDialerOnBoardingCompleted;
        this.isFavoriteIconsVisible = isFavoriteIconsVisible;
        this.isInDemoMode = isInDemoMode;
        this.voiceMailNumber = voiceMailNumber;
        this.favoriteContactsOrder = favoriteContactsOrder;
        this.isNameFormattedByFirstName = isNameFormattedByFirstName;
        this.isNameFormattedByLastName = isNameFormattedByLastName;
        this.contactAccounts = contactAccounts;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof GlobalPreferences) {
                GlobalPreferences other = (GlobalPreferences) o;
                // The voicemail number is compared with a null-tolerant check, while both lists
                // use their own equals, so order matters: ["a","b"] differs from ["b","a"].
                if (isDialerOnBoardingCompleted == other.isDialerOnBoardingCompleted && isFavoriteIconsVisible == other.isFavoriteIconsVisible && isInDemoMode == other.isInDemoMode && Intrinsics.areEqual(voiceMailNumber, other.voiceMailNumber) && favoriteContactsOrder.equals(other.favoriteContactsOrder) && isNameFormattedByFirstName == other.isNameFormattedByFirstName && isNameFormattedByLastName == other.isNameFormattedByLastName && contactAccounts.equals(other.contactAccounts)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = k1.a_2.k(k1.a_2.k(Boolean.hashCode(isDialerOnBoardingCompleted) * 31, 31, isFavoriteIconsVisible), 31, isInDemoMode);
        String voiceMailNumber = this.voiceMailNumber;
        // A null voicemail number adds 0 instead of throwing, which agrees with equals treating
        // two nulls as equal.
        int i = (hash + (voiceMailNumber == null ? 0 : voiceMailNumber.hashCode())) * 31;
        int k2 = k1.a_2.k(k1.a_2.k((favoriteContactsOrder.hashCode() + i) * 31, 31, isNameFormattedByFirstName), 31, isNameFormattedByLastName);
        return contactAccounts.hashCode() + k2;
    }

    @Override
    public final String toString() {
        return "GlobalPreferences(isDialerOnBoardingCompleted=" + isDialerOnBoardingCompleted + ", isFavoriteIconsVisible=" + isFavoriteIconsVisible + ", isInDemoMode=" + isInDemoMode + ", voiceMailNumber=" + voiceMailNumber + ", favoriteContactsOrder=" + favoriteContactsOrder + ", isNameFormattedByFirstName=" + isNameFormattedByFirstName + ", isNameFormattedByLastName=" + isNameFormattedByLastName + ", contactAccounts=" + contactAccounts + ")";
    }

}
