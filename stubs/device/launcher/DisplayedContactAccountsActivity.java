// Stands in for the launcher's settings, which host the displayed-contact-accounts screen and keep the accounts it hands on in the launcher's preferences.
package device.launcher;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.briledor.android.modules.contacts.preferences.contactaccount.DisplayedContactAccountsFragment;
import com.briledor.android.modules.contacts.preferences.contactaccount.DisplayedContactAccountsFragmentViewModel;

import accountprefs.SelectedAccounts;
import contacts.sync.ContactsAccount;
import device.provider.LauncherPreferencesProvider;

public class DisplayedContactAccountsActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new DisplayedContactAccountsFragment()).commitNow();
        }
        new ViewModelProvider(this).get(DisplayedContactAccountsFragmentViewModel.class).selectedAccounts.observe(this, this::keep);
    }

    private void keep(Object selection) {
        StringBuilder accounts = new StringBuilder();
        for (Object each : ((SelectedAccounts) selection).accounts) {
            ContactsAccount account = (ContactsAccount) each;
            accounts.append(accounts.length() == 0 ? "" : "::").append(account.name).append(':').append(account.type);
        }
        LauncherPreferencesProvider.seed(getContentResolver(), null, accounts.toString());
    }
}
