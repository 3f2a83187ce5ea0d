package accountprefs;

import androidx.lifecycle.Observer;

import com.briledor.android.modules.contacts.preferences.contactaccount.DisplayedContactAccountsFragment;

import java.util.List;

import app.recycler.BaseAdapter;

/**
 * Observers of the displayed-accounts screen, chosen by kind: 0 shows the accounts in the list,
 * 1 closes the screen once the selection has been posted for its host.
 */
public final class FragmentObserver implements Observer {
    public final DisplayedContactAccountsFragment fragment;
    public final int kind;

    public FragmentObserver(DisplayedContactAccountsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        if (kind == 0) {
            BaseAdapter.calculateDiff(fragment.accountsAdapter, (List) value, null, false);
        } else {
            fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
        }
    }
}
