/*
 * Model for the account picker row in the contact details list, carrying the available accounts
 * and the one currently selected. ContactDetailsView.bind reads both to fill and position the
 * spinner.
 */
package app.contacts.detail;

import java.util.ArrayList;
import java.util.List;

import app.contacts4.ContactAccount;
import app.items.ItemModel;
import app.ui.UiUtils;
import kotlin.jvm.internal.Intrinsics;

public final class AccountsContactItem implements ContactDetailItem {
    public AccountsContactItem(ArrayList contactAccounts, ContactAccount selectedContactAccount) {
        Intrinsics.checkNotNullParameter(contactAccounts, "contactAccounts");
        Intrinsics.checkNotNullParameter(selectedContactAccount, "selectedContactAccount");
        this.contactAccounts = contactAccounts;
        this.selectedAccount = selectedContactAccount;
        // Hashes a constant string, so every instance has the same id and the list treats any two
        // account rows as the same row.
        this.id = UiUtils.stringHash("AccountsContactItem");
    }

    public final List contactAccounts;
    public final long id;
    public final ContactAccount selectedAccount;

    @Override
    public final long getId() {
        return id;
    }

    @Override
    public final boolean isSameItem(ItemModel item) {
        Intrinsics.checkNotNullParameter(item, "item");
        if (item instanceof AccountsContactItem) {
            AccountsContactItem accountsContactItem = (AccountsContactItem) item;
            // Both the account list and the selection must be equal, so a change to either one
            // marks the row's content as changed.
            if (Intrinsics.areEqual(accountsContactItem.contactAccounts, this.contactAccounts) && Intrinsics.areEqual(accountsContactItem.selectedAccount, this.selectedAccount)) {
                return true;
            }
        }
        return false;
    }
}
