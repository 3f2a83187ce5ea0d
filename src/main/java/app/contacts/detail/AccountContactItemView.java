/*
 * Shows the contact's account picker as a spinner row and reacts when the user picks an account.
 * The constructor inflates the layout, checks that both required views exist and keeps only the
 * spinner in binding. ContactDetailsView.bind must fill accounts and listener, because
 * onItemSelected reads both. On a pick, onItemSelected goes from the listener up to the fragment
 * and its view model. In edition mode a different account is saved to the stored contact in the
 * background. In insertion mode it is only recorded. In both cases the host activity is then
 * refreshed.
 */
package app.contacts.detail;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import collections.ListUtils;
import app.contacts.details.ContactDetailsFragment;
import app.contacts.details.ContactDetailsCallback;
import app.contacts.details.EditMode;
import app.contacts3.ContactsRepository;
import app.contacts4.AndroidContact;
import app.contacts4.ContactAccount;
import app.contacts4.RawContactReference;
import app.holders.ValueHolder;
import e.HostActivity;
import app.net.tls.ViewUtils;
import app.refresh.Refreshable;
import util.Objects2;
import toast.ToastUtils;
import com.briledor.android.contacts.R;
import com.briledor.android.modules.contacts.ui.details.ContactDetailsFragmentViewModel;
import contacts.operations.ContactsBatchOperation;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class AccountContactItemView extends ConstraintLayout implements AdapterView.OnItemSelectedListener {
    /**
     * Holds the spinner as its value; ContactDetailsView reads it back as a Spinner to set the
     * adapter and the selection.
     */
    public final ValueHolder binding;
    /**
     * Kept in the same order as the spinner adapter, so a spinner position is also an index into
     * this list.
     */
    public List accounts;
    /**
     * Expected to be a ContactDetailsView, since onItemSelected casts it to one to reach the
     * fragment.
     */
    public DetailItemListener listener;

    public AccountContactItemView(Context context) {
        super(context, null, 0);
        // missingId starts as the spinner id and becomes the text view id once the spinner is
        // found, so the exception names the first missing view.
        int missingId = R.id.accountContactItemSpinner;
        LayoutInflater.from(context).inflate(R.layout.contacts_app_view_detail_item_accounts, this);
        Spinner accountContactItemSpinner = (Spinner) ViewUtils.findViewByIdRecursive(this, R.id.accountContactItemSpinner);
        if (accountContactItemSpinner != null) {
            // The info text view is only checked for presence; it is not stored anywhere.
            TextView infoAccountContactItemTextView = (TextView) ViewUtils.findViewByIdRecursive(this, R.id.infoAccountContactItemTextView);
            if (infoAccountContactItemTextView != null) {
                this.binding = new ValueHolder(23, accountContactItemSpinner);
                accountContactItemSpinner.setOnItemSelectedListener(this);
                return;
            } else {
                missingId = R.id.infoAccountContactItemTextView;
            }
        }
        // Reached only when a lookup failed, so the message names the first view the layout lacks.
        String resourceName = getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final DetailItemListener getListener() {
        return this.listener;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        ContactAccount contactAccount = null;
        List accounts = this.accounts;
        if (accounts != null) {
            // A position outside the list gives null and the method does nothing; with three
            // accounts, position 3 is ignored.
            contactAccount = (ContactAccount) (position >= 0 && position < accounts.size() ? accounts.get(position) : null);
        }
        if (contactAccount != null) {
            DetailItemListener detailItemListener = this.listener;
            if (detailItemListener != null) {
                // The detail view's own listener is the fragment, which gives access to the view
                // model and the host activity.
                ContactDetailsFragment fragment = (ContactDetailsFragment) ((ContactDetailsView) detailItemListener).getListener();
                if (fragment != null) {
                    ContactDetailsFragmentViewModel viewModel = fragment.getViewModel();
                    AndroidContact androidContact = (AndroidContact) viewModel.contact.getValue();
                    RawContactReference rawContactReference = null;
                    if (androidContact != null) {
                        // Prefers a writable raw contact and falls back to the first raw contact;
                        // stays null when no contact is loaded or it has no raw contacts.
                        rawContactReference = androidContact.findWritableRawContact();
                        if (rawContactReference == null) {
                            rawContactReference = (RawContactReference) ListUtils.firstOrNull(androidContact.rawContactReferences);
                        }
                    }
                    // In edition mode a changed account is written to the stored contact right away
                    if (viewModel.mode == EditMode.EDITION && !Intrinsics.areEqual(viewModel.defaultAccount, contactAccount)) {
                        // Without a raw contact there is nothing to write to, so an error toast is
                        // shown and defaultAccount keeps its old value.
                        if (rawContactReference == null) {
                            ToastUtils.show(viewModel.getApp(), Objects2.getString(viewModel.getApp(), R.string.contacts_app_details_error_cannot_update_contact, new Object[]{new Object[]{2}}), null, 12);
                        } else {
                            // Set before the batch operation is built, which reads defaultAccount
                            // back a few lines later.
                            viewModel.defaultAccount = contactAccount;
                            ContactsRepository contactsRepository = viewModel.executor;
                            Application app = viewModel.getApp();
                            long rawContactId = rawContactReference.id;
                            ContactAccount defaultAccount = viewModel.defaultAccount;
                            Intrinsics.checkNotNull(defaultAccount);
                            // The account change is written by a background batch operation on
                            // that raw contact id; ContactDetailsCallback handles the result on
                            // the view model.
                            ContactsRepository.launchInBackground(new ContactDetailsCallback(viewModel, 1), new ContactsBatchOperation(contactsRepository, app, rawContactId, defaultAccount, 4));
                        }
                    } else if (viewModel.mode == EditMode.INSERTION) {
                        // Insertion mode only records the choice here; nothing is written to the
                        // stored contact.
                        viewModel.defaultAccount = contactAccount;
                    }
                    // The refresh runs after any valid pick once a fragment is found, even when
                    // the account did not change; it is skipped when the host activity is not
                    // Refreshable.
                    HostActivity hostActivity = fragment.hostActivity();
                    if (!(hostActivity instanceof Refreshable)) {
                        hostActivity = null;
                    }
                    Refreshable refreshable = (Refreshable) hostActivity;
                    if (refreshable != null) {
                        refreshable.refresh();
                    }
                }
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
    }

    public final void setListener(DetailItemListener detailItemListener) {
        this.listener = detailItemListener;
    }
}
