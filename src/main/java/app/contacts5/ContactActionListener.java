/*
 * Reacts to taps on a contact row by opening that contact's details or adding it to favorites
 * through the fragment's view model. It also reports whether the heart control is enabled from the
 * fragment's list options.
 */
package app.contacts5;

import kotlin.jvm.internal.Intrinsics;
import app.contacts.ContactLauncher;
import app.contacts2.ContactLineItemView;
import app.contacts2.ContactLineListener;
import app.contacts4.AndroidContact;

import com.briledor.android.contacts.R;
import com.briledor.android.modules.contacts.ui.list.fragment.ContactsListViewModel;

public final class ContactActionListener implements ContactLineListener {

    public final ContactsListFragment fragment;

    public ContactActionListener(ContactsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClicked(ContactLineItemView view, AndroidContact androidContact) {
        Intrinsics.checkNotNullParameter(androidContact, "androidContact");
        final Number contactId = androidContact.contactId;
        // A contact with no id is ignored, and nothing opens.
        if (contactId != null) {
            // The last argument is true only on non-tablet devices, because it negates the
            // R.bool.isTablet resource.
            ContactLauncher.openContactDetails(fragment.requireContext(), contactId.longValue(), !fragment.requireContext().getResources().getBoolean(R.bool.isTablet));
        }
    }

    @Override
    public final void onHeartClicked(ContactLineItemView view, AndroidContact androidContact) {
        Intrinsics.checkNotNullParameter(androidContact, "androidContact");
        final ContactsListViewModel viewModel = fragment.viewModel;
        // When the view model has not been assigned yet, this throws
        // UninitializedPropertyAccessException, and the throw null after it is never reached.
        if (viewModel != null) {
            viewModel.addFavorite(androidContact);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }

    @Override
    public final boolean isHeartEnabled() {
        return fragment.listOptions.isLastNameFirst;
    }
}
