package retry;

import androidx.fragment.app.Fragment;

import com.briledor.android.modules.contacts.ui.list.fragment.ContactsListNewDesignFragment;
import com.briledor.android.modules.contacts.ui.list.fragment.ContactsListViewModel;

import app.functions.ValueConsumer;

/**
 * The retry button of a contact list's error view: for the missing-permission error (900) it asks
 * the system for the permissions again, blocked or not; for any other error it reloads the list.
 */
public final class ErrorRetryListener implements ValueConsumer {
    public final int kind;
    public final Fragment fragment;
    public final ContactsListViewModel viewModel;

    public ErrorRetryListener(int kind, ContactsListNewDesignFragment fragment) {
        this(kind, fragment, fragment.viewModel);
    }

    public ErrorRetryListener(int kind, Fragment fragment, ContactsListViewModel viewModel) {
        this.kind = kind;
        this.fragment = fragment;
        this.viewModel = viewModel;
    }

    @Override
    public Object accept(Object errorId) {
        if (Integer.valueOf(900).equals(errorId)) {
            fragment.requestPermissions(ContactsListViewModel.extraPermissions, 100);
        } else {
            viewModel.loadContacts();
        }
        return null;
    }
}
