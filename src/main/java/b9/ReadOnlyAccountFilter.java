package b9;

import app.contacts4.ContactAccount;

import kotlin.jvm.functions.Function1;

/**
 * Account filter of ContactsOperations.getContactAccounts (kind 1): true for the accounts that
 * take no contacts, read-only and not on the device, which the merged list drops.
 */
public final class ReadOnlyAccountFilter implements Function1<Object, Boolean> {
    public final int kind;

    public ReadOnlyAccountFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public Boolean invoke(Object item) {
        ContactAccount account = (ContactAccount) item;
        return account.readOnly && !account.device;
    }
}
