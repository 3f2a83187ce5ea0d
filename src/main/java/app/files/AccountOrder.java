package app.files;

import contacts.sync.ContactsAccount;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Orders accounts by their shown name, a missing name first.
 */
public final class AccountOrder implements Comparator<ContactsAccount> {
    public final int kind;

    public AccountOrder(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(ContactsAccount first, ContactsAccount second) {
        return ComparisonsKt.compareValues(first.formattedName, second.formattedName);
    }
}
