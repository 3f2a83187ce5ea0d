/*
 * Orders contacts by display name lower-cased with Locale.ROOT. It uses the primary display name,
 * or the alternative one when useFamilyName is true. Null contacts sort first. A contact without a
 * name record passes a null name on to StringUtils.compare, which decides how it sorts.
 */
package app.contacts4;

import java.util.Comparator;
import java.util.Locale;

import text.StringUtils;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

public final class ContactNameComparator implements Comparator {
    /**
     * Read on every comparison, so one instance always uses the same name field for both contacts.
     */
    public final boolean useFamilyName;

    public ContactNameComparator(boolean useFamilyName) {
        this.useFamilyName = useFamilyName;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        AndroidContact contact1 = (AndroidContact) o1;
        AndroidContact contact2 = (AndroidContact) o2;

        // Two nulls compare equal, and a null sorts before any contact.
        if (contact1 == null && contact2 == null) return 0;
        if (contact1 == null) return -1;
        if (contact2 == null) return 1;

        String nameA = null;
        String nameB = null;

        if (!this.useFamilyName) {
            NameItem record1 = contact1.names;
            if (record1 != null) {
                nameA = record1.getDisplayNamePrimary();
            }
        } else if (this.useFamilyName) {
            NameItem record1 = contact1.names;
            if (record1 != null) {
                nameA = record1.getDisplayNameAlternative();
            }
        } else {
            // Unreachable: the two branches above cover both values of the boolean.
            throw new NoWhenBranchMatchedException();
        }

        if (nameA != null) {
            Locale obj = Locale.ROOT;
            Intrinsics.checkNotNullExpressionValue(obj, "ROOT");

            // Locale.ROOT keeps lower-casing independent of the device language, so the sort order
            // does not change with locale settings.
            nameA = nameA.toLowerCase(obj);

            Intrinsics.checkNotNullExpressionValue(nameA, "toLowerCase(...)");
        }

        if (!this.useFamilyName) {
            NameItem record2 = contact2.names;
            if (record2 != null) {
                nameB = record2.getDisplayNamePrimary();
            }
        } else if (this.useFamilyName) {
            NameItem record2 = contact2.names;
            if (record2 != null) {
                nameB = record2.getDisplayNameAlternative();
            }
        } else {
            throw new NoWhenBranchMatchedException();
        }

        // Treated exactly like nameA, so both sides are folded the same way before comparing.
        if (nameB != null) {
            Locale obj2 = Locale.ROOT;
            Intrinsics.checkNotNullExpressionValue(obj2, "ROOT");

            nameB = nameB.toLowerCase(obj2);

            Intrinsics.checkNotNullExpressionValue(nameB, "toLowerCase(...)");
        }

        return StringUtils.compare(nameA, nameB);
    }
}
