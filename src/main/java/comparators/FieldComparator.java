/*
 * Orders contact accounts for display.
 */
package comparators;

import java.util.Comparator;

import app.contacts4.ContactAccount;

/**
 * Orders accounts by name, then by type.
 */
public final class FieldComparator implements Comparator<ContactAccount> {
    public final int kind;

    public FieldComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(ContactAccount first, ContactAccount second) {
        // String.valueOf turns a null into "null", so null values sort as that text instead of
        // throwing. Names compare ignoring case, while types compare case-sensitively.
        int byName = String.valueOf(first.accountName).compareToIgnoreCase(String.valueOf(second.accountName));
        return byName != 0 ? byName : String.valueOf(first.accountType).compareTo(String.valueOf(second.accountType));
    }
}
