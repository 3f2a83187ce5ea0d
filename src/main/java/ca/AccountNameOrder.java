package ca;

import app.contacts4.ContactAccount;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Account order of ContactsOperations.getContactAccounts (kind 1): by account name, a missing
 * name first, as AccountOrder orders the shown accounts.
 */
public final class AccountNameOrder implements Comparator<Object> {
    public final int kind;

    public AccountNameOrder(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((ContactAccount) first).accountName, ((ContactAccount) second).accountName);
    }
}
