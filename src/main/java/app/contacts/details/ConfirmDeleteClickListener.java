/*
 * Handles a button press on a confirmation dialog and picks its behavior from the which given at
 * construction. A which of 0 treats target as a ContactDetailsNormalFragment, and any other value
 * treats it as an EditSomethingTextActivity. Both branches dismiss the dialog first and act only
 * on the positive button.
 */
package app.contacts.details;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.briledor.android.modules.contacts.ui.details.ContactDetailsFragmentViewModel;
import com.briledor.android.modules.contacts.ui.details.ContactDetailsNormalFragment;
import com.briledor.android.modules.contacts.ui.details.EditSomethingTextActivity;

import app.ui.UiUtils;

public final class ConfirmDeleteClickListener implements android.content.DialogInterface.OnClickListener {
    /**
     * Cast in onClick to the type chosen by which, so a target of the wrong type throws
     * ClassCastException there.
     */
    public final java.lang.Object target;
    public final int which;

    public ConfirmDeleteClickListener(int which, java.lang.Object target) {
        this.which = which;
        this.target = target;
    }

    /**
     * The which parameter is the pressed button and hides the field, so the switch reads
     * this.which explicitly.
     */
    public void onClick(DialogInterface dialog, int which) {
        ContactDetailsFragmentViewModel viewModel;
        java.lang.Object target = this.target;
        switch (this.which) {
            case 0:
                ContactDetailsNormalFragment fragment = (ContactDetailsNormalFragment) target;
                dialog.dismiss();
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    viewModel = fragment.getViewModel();
                    // With no contact loaded, a DismissAction is posted to the messages scope;
                    // otherwise the loaded contact is deleted.
                    if (viewModel.contact.getValue() == null) {
                        UiUtils.launchInScope(viewModel.messages, DismissAction.INSTANCE);
                    } else {
                        viewModel.deleteContact();
                    }
                }

                return;
            default:
                EditSomethingTextActivity editSomethingTextActivity = (EditSomethingTextActivity) target;
                dialog.dismiss();
                if (which == DialogInterface.BUTTON_POSITIVE) {

                    Intent intent = new Intent();
                    // Sent back with RESULT_OK to the activity that started this one, just before
                    // it finishes.
                    intent.putExtra("resultDeleted", true);

                    editSomethingTextActivity.setResult(Activity.RESULT_OK, intent);
                    editSomethingTextActivity.finish();
                }

        }
    }
}
