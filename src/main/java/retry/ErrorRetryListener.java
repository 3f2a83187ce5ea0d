package retry;

import com.briledor.android.modules.contacts.ui.list.fragment.ContactsListNewDesignFragment;
import com.briledor.android.modules.contacts.ui.list.fragment.ContactsListViewModel;

import app.functions.ValueConsumer;

/**
 * The retry button of the list's error view: for the missing-permission error (900) it asks the
 * system for the permissions again, blocked or not; for any other error it reloads the list.
 */
public final class ErrorRetryListener implements ValueConsumer {
    public final int kind;
    public final ContactsListNewDesignFragment fragment;

    public ErrorRetryListener(int kind, ContactsListNewDesignFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Object accept(Object errorId) {
        if (Integer.valueOf(900).equals(errorId)) {
            fragment.requestPermissions(ContactsListViewModel.extraPermissions, 100);
        } else {
            fragment.viewModel.loadContacts();
        }
        return null;
    }
}
