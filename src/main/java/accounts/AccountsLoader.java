package accounts;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.ContentResolver;
import android.content.SyncAdapterType;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.contacts4.ContactAccount;

/**
 * The accounts a new contact can be saved to: those whose contacts sync adapter uploads changes.
 */
public final class AccountsLoader {
    public static List<ContactAccount> loadAccounts(Application app) {
        Set<String> writableTypes = new HashSet<>();
        for (SyncAdapterType type : ContentResolver.getSyncAdapterTypes()) {
            if (ContactsContract.AUTHORITY.equals(type.authority) && type.supportsUploading()) {
                writableTypes.add(type.accountType);
            }
        }
        List<ContactAccount> accounts = new ArrayList<>();
        for (Account account : AccountManager.get(app).getAccounts()) {
            if (writableTypes.contains(account.type)) {
                accounts.add(new ContactAccount(account.type, account.name, false, false));
            }
        }
        return accounts;
    }
}
