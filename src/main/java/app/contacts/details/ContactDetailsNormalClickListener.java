/*
 * Routes clicks on the normal contact details screen by the which fixed at construction. A which
 * of 0 goes back, 1 handles cancelling, and any other value posts DismissAction to the view
 * model's messages. Cancelling while a contact is loaded asks for confirmation first, through a
 * dialog wired to ConfirmDeleteClickListener(0, fragment).
 */
package app.contacts.details;

import android.view.View;

import com.briledor.android.contacts.R;
import com.briledor.android.modules.contacts.ui.details.ContactDetailsFragmentViewModel;
import com.briledor.android.modules.contacts.ui.details.ContactDetailsNormalFragment;

import app.contacts.ContactLauncher;
import app.ui.UiUtils;

public final class ContactDetailsNormalClickListener implements View.OnClickListener {

    public final ContactDetailsNormalFragment fragment;
    public final int which;


    public ContactDetailsNormalClickListener(ContactDetailsNormalFragment fragment, int which) {
        this.which = which;
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        int which = this.which;
        DismissAction dismiss = DismissAction.INSTANCE;
        switch (which) {
            case 0:
                fragment.requireActivity().onBackPressed();
                return;
            case 1:
                // When no contact is loaded, DismissAction is posted straight away, without
                // showing a dialog.
                if (fragment.getViewModel().contact.getValue() == null) {
                    ContactDetailsFragmentViewModel viewModel = fragment.getViewModel();
                    if (viewModel.contact.getValue() == null) {
                        UiUtils.launchInScope(viewModel.messages, dismiss);
                    } else {
                        viewModel.deleteContact();
                    }
                } else {
                    // This is a Yes/No dialog, and its positive answer reaches
                    // ConfirmDeleteClickListener, which deletes the contact loaded at that time.
                    ContactLauncher.showBasicDialog(fragment.requireActivity(), R.string.contacts_app_details_dialog_cancel_creation_title, null, R.string.contacts_app_details_dialog_cancel_creation_message, null, R.string.common_yes, R.string.common_no, new ConfirmDeleteClickListener(0, fragment), 97706);
                }
                return;
            default:
                UiUtils.launchInScope(fragment.getViewModel().messages, dismiss);
                return;
        }
    }
}
