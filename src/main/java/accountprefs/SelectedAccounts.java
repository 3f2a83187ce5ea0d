package accountprefs;

import java.util.ArrayList;

/**
 * The accounts ticked on the displayed-accounts screen when it was validated.
 */
public final class SelectedAccounts {
    public final ArrayList accounts;

    public SelectedAccounts(ArrayList accounts) {
        this.accounts = accounts;
    }
}
