/*
 * Backs the contact details screen: it works out from the launch arguments whether a new contact
 * is being inserted or an existing one edited, loads accounts and contact data through background
 * repository operations, and turns the contact into an ordered list of detail rows that the UI
 * observes through LiveData. Lifecycle callbacks drive the flow: ON_CREATE sets the mode and
 * either prepares a new contact or records the contact id, and ON_RESUME checks the contacts
 * permissions and starts loading. User actions such as photo taps, added fields and deletion
 * either post one-off actions to the messages stream or launch operations whose callbacks receive
 * this view model. The mode, contact id, pending-changes flag and default account are shared
 * mutable state that later calls read, so onCreateActions has to run before onResumeActions.
 */
package com.briledor.android.modules.contacts.ui.details;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import com.briledor.android.contacts.R;
import com.briledor.android.library.utils.BaseAndroidViewModel;

import app.ui.ErrorData;
import app.ui.UiUtils;

import common.Helpers;

import collections.ArrayUtils;
import collections.ListUtils;
import collections.Sorting;

import app.lang.Result;

import app.result.ResultUtils;

import androidx.core.content.ContextCompat;

import comparators.FieldComparator;

import contacts.sync.ContactsOperations;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.contacts3.ContactsRepository;

import contacts.operations.ContactsBatchOperation;
import contacts.operations.ContactsUpdateOperation;
import contacts.operations.ContactLinkOperation;

import app.contacts4.AccountActions;
import app.contacts4.Address;
import app.contacts4.RawContactReference;
import app.contacts4.AndroidContact;
import app.contacts4.ContactAccount;
import app.contacts4.Email;
import app.contacts4.NameItem;
import app.contacts4.Note;
import app.contacts4.Phone;

import app.contacts.details.ContactDetailsCallback;
import app.contacts.details.ContactCreateResultHandler;
import app.contacts.details.EditMode;
import app.contacts.details.DismissAction;
import app.contacts.details.ShowInfoDialogAction;
import app.contacts.details.StartAskPermissionsAction;
import app.contacts.details.StartImagePickerAction;

import app.contacts.detail.DetailItem;
import app.contacts.detail.AccountsContactItem;
import app.contacts.detail.AddFieldType;
import app.contacts.detail.AddFieldItem;
import app.contacts.detail.ContactFieldItem;
import app.contacts.detail.EditState;
import app.contacts.detail.PhotoContactItem;

/**
 * All state is held in public fields, so the methods below read it at the moment they are called
 * instead of keeping copies.
 */
public final class ContactDetailsFragmentViewModel extends BaseAndroidViewModel {
    /**
     * Launch arguments, read for the action, contactId, editableFields and the name, email, phone
     * and postal prefill values; every read here checks for null first.
     */
    public Bundle arguments;
    /**
     * Picked by pickDefaultAccount the first time an editable account row is built, then reused by
     * later rebuilds instead of being picked again.
     */
    public ContactAccount defaultAccount;
    /**
     * This class sets it only in onCreateActions; for any other action it stays null, so
     * onResumeActions takes its last branch and buildItems keeps fields EDITABLE.
     */
    public EditMode mode;
    public DetailItem focusedItem;
    /**
     * A null id makes onResumeActions and loadContact show an error and post DismissAction; a
     * missing contactId key yields -1, not null.
     */
    public Long contactId;
    /**
     * Set to true whenever onCreateActions stores an id; while true, loadContact reloads even with
     * pending changes.
     */
    public boolean contactIdFromIntent;
    /**
     * Set by applyEditResult before its checks run, so even a rejected result counts as a pending
     * change.
     */
    public boolean hasPendingChanges;
    /**
     * applyEditResult goes on only when this row's child is an AddFieldItem, whose type chooses
     * the operation.
     */
    public DetailItem editingItem;
    /**
     * Filled and sorted in prepareNewContact; buildItems adds the account row only when this is
     * non-null and non-empty.
     */
    public ArrayList<ContactAccount> accounts;
    /**
     * Starts at 1057, and onResumeActions and deleteContact set 1057 again before their work; 1056
     * is set on the paths where no load is launched.
     */
    public final MutableLiveData<Integer> loadingState = new MutableLiveData<>(1057);
    public final MutableLiveData<AndroidContact> contact = new MutableLiveData<>();
    public final MutableLiveData<List<DetailItem>> items = new MutableLiveData<>(new ArrayList<>());
    public final MutableLiveData<ErrorData> photoState = new MutableLiveData<>();
    /**
     * One-off actions for the fragment: info dialogs, permission requests, the image picker and
     * dismissal.
     */
    public final MutableLiveData<Object> messages = new MutableLiveData<>();
    /**
     * Set to true when a new contact is started in onCreateActions.
     */
    public final MutableLiveData<Boolean> busy = new MutableLiveData<>(false);
    /**
     * Passed into each link, batch and update operation this class launches.
     */
    public final ContactsRepository executor = new ContactsRepository();

    /**
     * Both permissions are checked together; one denial is enough to request the whole list.
     */
    public static final List<String> CONTACT_PERMISSIONS = ArrayUtils.asList(
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS
    );

    public ContactDetailsFragmentViewModel(final Application app) {
        super(app);
    }

    /**
     * Rebuilds the full row list from source, or from the current contact when source is null, and
     * publishes it to items. Rows follow one of three layouts: read-only for the dialer package, a
     * tablet layout with no photo row, and a phone layout with the photo first and phones before
     * e-mails.
     */
    public void buildItems(final AndroidContact source) {
        final ArrayList<DetailItem> list = new ArrayList<>();

        // check if current contact is from a writable account
        AndroidContact currentContact;
        if (source == null) {
            currentContact = contact.getValue();
        }
        else {
            currentContact = source;
        }

        // Insertion mode or a null mode keeps EDITABLE. In edition mode a false editableFields
        // argument takes priority, so a writable contact opened with editableFields=false gets
        // NOT_EDITABLE, not EDITABLE; otherwise a missing contact or one with no writable raw
        // contact gets LOCKED.
        EditState editableState = EditState.EDITABLE;

        if (mode == EditMode.EDITION) {
            if ((arguments != null) && (arguments.containsKey("editableFields")) && (arguments != null) && (!arguments.getBoolean("editableFields"))) {
                editableState = EditState.NOT_EDITABLE;
            }
            else if ((currentContact == null) || (!currentContact.hasWritableRawContact())) {
                editableState = EditState.LOCKED;
            }
        }

        // debug log of the edit state
        editableState.toString();
        ContactsRepository.logInfo(new Object[0]);

        // Inside the dialer package, with a contact, only the photo, the names and each phone are
        // listed, all NOT_EDITABLE, with no account or add rows; with no contact the regular
        // layouts below are used instead.
        if ((getApp().getPackageName().equals("com.briledor.android.dialer")) && (currentContact != null)) {
            // dialer display: read-only photo, name and phones
            final PhotoContactItem photoItem = new PhotoContactItem(currentContact.photo, EditState.NOT_EDITABLE);
            DetailItem item = new DetailItem();
            item.child = photoItem;
            list.add(item);

            // The names row is added here without the positive-id check that the other layouts
            // apply.
            final ContactFieldItem nameItem = new ContactFieldItem(currentContact.names, EditState.NOT_EDITABLE);
            item = new DetailItem();
            item.child = nameItem;
            list.add(item);

            if (currentContact.phones != null) {
                for (final Phone phone : (List<Phone>) currentContact.phones) {
                    final ContactFieldItem phoneItem = new ContactFieldItem(phone, EditState.NOT_EDITABLE);
                    item = new DetailItem();
                    item.child = phoneItem;
                    list.add(item);
                }
            }
        }
        else {
            // The layout is chosen from the isTablet boolean resource, so it follows the device
            // configuration.
            boolean isTablet = getApp().getResources().getBoolean(R.bool.isTablet);

            if (isTablet) {
                // account
                if (editableState.isEditable() && (accounts != null) && !accounts.isEmpty()) {
                    // select an account as the default one
                    if (defaultAccount == null) {
                        // Picked only once; later rebuilds keep whatever account is already
                        // stored.
                        defaultAccount = ContactDetailsFragmentViewModel.pickDefaultAccount(accounts);
                    }
                    final AccountsContactItem accountItem = new AccountsContactItem(accounts, defaultAccount);
                    DetailItem item = new DetailItem();
                    item.child = accountItem;

                    list.add(item);
                }

                // contact names
                if ((currentContact != null) && (currentContact.names != null)
                        && (currentContact.names.id != null) && (currentContact.names.id > 0)) {
                    // Existing names count only with a non-null, positive id; otherwise an
                    // editable form gets an add-names row in their place. Example: names with id 0
                    // on an editable contact yield AddFieldItem(Names).
                    final ContactFieldItem nameItem = new ContactFieldItem(currentContact.names, editableState);
                    DetailItem item = new DetailItem();
                    item.child = nameItem;

                    list.add(item);
                }
                else if (editableState.isEditable()) {
                    final AddFieldItem nameAdd = new AddFieldItem(AddFieldType.Names);
                    DetailItem item = new DetailItem();
                    item.child = nameAdd;

                    list.add(item);
                }

                // add other fields
                if (currentContact != null) {
                    // e-mails
                    final List<Email> emails = currentContact.emails;

                    // In the tablet layout e-mails come before phones.
                    if (emails != null) {
                        for (final Email info : emails) {
                            final ContactFieldItem emailItem = new ContactFieldItem(info, editableState);
                            DetailItem item = new DetailItem();
                            item.child = emailItem;

                            list.add(item);
                        }
                    }

                    // phones
                    final List<Phone> phones = currentContact.phones;

                    if (phones != null) {
                        for (final Phone info : phones) {
                            final ContactFieldItem phoneItem = new ContactFieldItem(info, editableState);
                            DetailItem item = new DetailItem();
                            item.child = phoneItem;

                            list.add(item);
                        }
                    }

                    // account actions
                    if (currentContact.accountActions != null) {
                        // Account actions are listed from the list Helpers.copyList returns, and
                        // their rows are built without an edit state.
                        List<AccountActions> actionsList = Helpers.copyList(currentContact.accountActions);

                        for (final AccountActions actions : actionsList) {
                            final ContactFieldItem actionItem = new ContactFieldItem(actions);
                            DetailItem item = new DetailItem();
                            item.child = actionItem;

                            list.add(item);
                        }
                    }

                    // address
                    if (currentContact.address != null) {
                        final ContactFieldItem addressItem = new ContactFieldItem(currentContact.address, editableState);
                        DetailItem item = new DetailItem();
                        item.child = addressItem;

                        list.add(item);
                    }

                    // notes
                    if (currentContact.note != null) {
                        final ContactFieldItem noteItem = new ContactFieldItem(currentContact.note, editableState);
                        DetailItem item = new DetailItem();
                        item.child = noteItem;

                        list.add(item);
                    }
                }

                // Email and phone add rows are offered in every editable form because a contact
                // holds lists of both, while address and note add rows appear only when the
                // contact has none, matching their single fields.
                if (editableState.isEditable()) {
                    final AddFieldItem emailAdd = new AddFieldItem(AddFieldType.Email);
                    DetailItem item = new DetailItem();
                    item.child = emailAdd;

                    list.add(item);

                    final AddFieldItem phoneAdd = new AddFieldItem(AddFieldType.Phone);
                    item = new DetailItem();
                    item.child = phoneAdd;

                    list.add(item);

                    // add address and notes if not already added
                    if ((currentContact == null) || (currentContact.address == null)) {
                        final AddFieldItem addressAdd = new AddFieldItem(AddFieldType.Address);
                        item = new DetailItem();
                        item.child = addressAdd;

                        list.add(item);
                    }

                    if ((currentContact == null) || (currentContact.note == null)) {
                        final AddFieldItem noteAdd = new AddFieldItem(AddFieldType.Note);
                        item = new DetailItem();
                        item.child = noteAdd;

                        list.add(item);
                    }
                }
            }
            else {
                // photo
                final PhotoContactItem photoItem = new PhotoContactItem(currentContact == null? null : currentContact.photo, editableState);
                // The photo row is added even with no contact, and then gets a null photo.
                DetailItem item = new DetailItem();
                item.child = photoItem;

                list.add(item);

                // account
                if (editableState.isEditable() && (accounts != null) && !accounts.isEmpty()) {
                    // select an account as the default one
                    if (defaultAccount == null) {
                        // Same single pick of the default account as in the tablet layout.
                        defaultAccount = ContactDetailsFragmentViewModel.pickDefaultAccount(accounts);
                    }
                    final AccountsContactItem accountItem = new AccountsContactItem(accounts, defaultAccount);
                    item = new DetailItem();
                    item.child = accountItem;

                    list.add(item);
                }

                // contact names
                if ((currentContact != null) && (currentContact.names != null)
                        && (currentContact.names.id != null) && (currentContact.names.id > 0)) {
                    // Same positive-id rule for names as in the tablet layout.
                    final ContactFieldItem nameItem = new ContactFieldItem(currentContact.names, editableState);
                    item = new DetailItem();
                    item.child = nameItem;

                    list.add(item);
                }
                else if (editableState.isEditable()) {
                    final AddFieldItem nameAdd = new AddFieldItem(AddFieldType.Names);
                    item = new DetailItem();
                    item.child = nameAdd;

                    list.add(item);
                }

                // add other fields
                if (currentContact != null) {
                    // phones
                    final List<Phone> phones = currentContact.phones;

                    // In this layout phones come before account actions and e-mails, so the order
                    // differs from the tablet list.
                    if (phones != null) {
                        for (final Phone info : phones) {
                            final ContactFieldItem phoneItem = new ContactFieldItem(info, editableState);
                            item = new DetailItem();
                            item.child = phoneItem;

                            list.add(item);
                        }
                    }

                    // account actions
                    if (currentContact.accountActions != null) {
                        // Account actions again come from Helpers.copyList and carry no edit
                        // state.
                        List<AccountActions> actionsList = Helpers.copyList(currentContact.accountActions);

                        for (final AccountActions actions : actionsList) {
                            final ContactFieldItem actionItem = new ContactFieldItem(actions);
                            item = new DetailItem();
                            item.child = actionItem;

                            list.add(item);
                        }
                    }

                    // e-mails
                    final List<Email> emails = currentContact.emails;

                    if (emails != null) {
                        for (final Email info : emails) {
                            final ContactFieldItem emailItem = new ContactFieldItem(info, editableState);
                            item = new DetailItem();
                            item.child = emailItem;

                            list.add(item);
                        }
                    }

                    // address
                    if (currentContact.address != null) {
                        final ContactFieldItem addressItem = new ContactFieldItem(currentContact.address, editableState);
                        item = new DetailItem();
                        item.child = addressItem;

                        list.add(item);
                    }

                    // notes
                    if (currentContact.note != null) {
                        final ContactFieldItem noteItem = new ContactFieldItem(currentContact.note, editableState);
                        item = new DetailItem();
                        item.child = noteItem;

                        list.add(item);
                    }
                }

                // Same add-row rules as the tablet layout: email and phone always, address and
                // note only when absent.
                if (editableState.isEditable()) {
                    final AddFieldItem emailAdd = new AddFieldItem(AddFieldType.Email);
                    item = new DetailItem();
                    item.child = emailAdd;

                    list.add(item);

                    final AddFieldItem phoneAdd = new AddFieldItem(AddFieldType.Phone);
                    item = new DetailItem();
                    item.child = phoneAdd;

                    list.add(item);

                    // add address and notes if not already added
                    if ((currentContact == null) || (currentContact.address == null)) {
                        final AddFieldItem addressAdd = new AddFieldItem(AddFieldType.Address);
                        item = new DetailItem();
                        item.child = addressAdd;

                        list.add(item);
                    }

                    if ((currentContact == null) || (currentContact.note == null)) {
                        final AddFieldItem noteAdd = new AddFieldItem(AddFieldType.Note);
                        item = new DetailItem();
                        item.child = noteAdd;

                        list.add(item);
                    }
                }
            }
        }

        // The finished list is passed with items to UiUtils.launchInScope, the route each LiveData
        // update in this class takes.
        UiUtils.launchInScope(items, list);
    }

    /**
     * Returns the first account whose type is com.google, else whatever ListUtils.firstOrNull
     * returns for the list. Example: [exchange, com.google A, com.google B] returns A. accounts
     * must not be null because the loop dereferences it; both callers check that it is non-null
     * and non-empty first.
     */
    public static ContactAccount pickDefaultAccount(final ArrayList<ContactAccount> accounts) {
        // prefer a Google account
        ContactAccount account = null;

        for (final ContactAccount candidate : accounts) {
            if (Objects.equals(candidate.accountType, "com.google")) {
                account = candidate;
                break;
            }
        }

        if (account == null) {
            account = (ContactAccount) ListUtils.firstOrNull(accounts);
        }

        return account;
    }

    /**
     * A contact still being inserted cannot take a photo, so an info dialog is shown. Otherwise
     * the image picker opens when no contact is loaded yet or it has a writable raw contact, and a
     * read-only contact gets the not-editable dialog.
     */
    public void onPhotoClick() {
        if (mode == EditMode.INSERTION) {
            UiUtils.launchInScope(messages, new ShowInfoDialogAction(R.string.contacts_app_details_dialog_cannot_set_photo_title, R.string.contacts_app_details_dialog_cannot_set_photo_message));
        }
        else {
            AndroidContact currentContact = contact.getValue();

            if ((currentContact == null) || (currentContact.hasWritableRawContact())) {
                UiUtils.launchInScope(messages, new StartImagePickerAction());
            }
            else {
                showNotEditableDialog();
            }
        }
    }

    /**
     * Runs at ON_CREATE only if this object is registered as an observer of a lifecycle. Actions
     * outside the two groups below leave mode and contactId unchanged.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private void onCreateActions() {
        String action = (arguments == null? null : arguments.getString("action"));

        if (Objects.equals(action, Intent.ACTION_INSERT) ||
                Objects.equals(action, "com.briledor.android.contacts.START_CONTACT_NEW")) {
            // new contact
            mode = EditMode.INSERTION;
            // Marks the screen busy while the new-contact form is prepared.
            busy.setValue(true);
            boolean hasPermissions = true;
            // The loop does not stop at the first denial; it only records whether both permissions
            // are granted.
            for (final String permission : CONTACT_PERMISSIONS.toArray(new String[0])) {
                if (ContextCompat.checkSelfPermission(getApp(), permission) != PackageManager.PERMISSION_GRANTED) {
                    hasPermissions = false;
                }
            }
            if (!hasPermissions) {
                // The request lists both permissions even when only one is missing, and
                // prepareNewContact is not called on this path.
                UiUtils.launchInScope(messages, new StartAskPermissionsAction(462, CONTACT_PERMISSIONS));
            }
            else {
                // With both permissions granted the form is prepared right away.
                prepareNewContact();
            }
        }
        else if (ListUtils.contains(ArrayUtils.asList("com.briledor.android.launcher.START_CONTACT_DETAILS", "com.briledor.android.dialer.START_CONTACT_DETAILS", "com.briledor.android.contacts.START_CONTACT_DETAILS"), action)
                || Objects.equals(action, "com.briledor.android.contacts.START_CONTACT_EDITOR")) {
            // existing contact
            mode = EditMode.EDITION;
            Object contactIdParam = null;

            // read params
            try {
                // A missing key yields -1; null arguments yield null, which passes the failure
                // check below and stores a null id that onResumeActions then rejects.
                contactIdParam = arguments == null? null : arguments.getLong("contactId", -1);
            }
            catch (Throwable e) {
                // Any exception is wrapped as a Result.Failure so the check below leaves contactId
                // and contactIdFromIntent untouched.
                contactIdParam = ResultUtils.createFailure(e);
            }

            if (!(contactIdParam instanceof Result.Failure)) {
                contactId = (Long) contactIdParam;
                // Marks the id as coming from the launch arguments, which makes loadContact ignore
                // the pending-changes guard.
                contactIdFromIntent = true;
            }
        }
    }

    /**
     * Loads and sorts the contact accounts and builds the empty-form rows before looking at
     * prefill values, so the form appears even when nothing is prefilled. With at least one of
     * name, email, phone or postal present, a blank AndroidContact is linked in the background and
     * ContactCreateResultHandler receives all four values, null ones included.
     */
    public void prepareNewContact() {
        // accounts must be set before buildItems, because the account row and the default account
        // are taken from it.
        accounts = ListUtils.toArrayList(ContactsOperations.getContactAccounts(getApp()));

        // sort accounts
        Sorting.sort(accounts, new FieldComparator(3));

        // build items
        buildItems(null);

        // Prefill values are read after buildItems, so they do not affect the first set of rows.
        String name = arguments == null? null : arguments.getString("name");
        String email = arguments == null? null : arguments.getString("email");
        String phone = arguments == null? null : arguments.getString("phone");
        String postal = arguments == null? null : arguments.getString("postal");

        // With no prefill value there is nothing to write, so no contact is created.
        if ((name == null) && (email == null) && (phone == null) && (postal == null)) {
            // nothing to do
            return;
        }

        // create new contact and fill it
        AndroidContact newContact = new AndroidContact(null, null, null, false, null, null, 4095);
        final Application appContext = getApp();
        // The link operation runs on the blank contact and hands its outcome to the handler
        // created with this view model.
        ContactsRepository.launchInBackground(
                new ContactCreateResultHandler(this, name, email, phone, postal),
                new ContactLinkOperation(executor, appContext, newContact, null)
        );
    }

    /**
     * Runs on each ON_RESUME, so each return to the screen re-checks permissions and, in edition
     * mode, calls loadContact(false).
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void onResumeActions() {
        UiUtils.launchInScope(loadingState, 1057);

        // Edition mode without an id cannot load anything, so an error is shown and the screen is
        // dismissed.
        if ((mode == EditMode.EDITION) && (contactId == null)) {
            // need contactId
            Helpers.show(getApp(), null, R.string.contacts_app_details_error_cannot_init, 10);
            UiUtils.launchInScope(messages, DismissAction.INSTANCE);
        }
        else if (mode == EditMode.EDITION) {
            boolean hasPermissions = true;
            for (final String permission : CONTACT_PERMISSIONS.toArray(new String[0])) {
                if (ContextCompat.checkSelfPermission(getApp(), permission) != PackageManager.PERMISSION_GRANTED) {
                    hasPermissions = false;
                }
            }

            if (!hasPermissions) {
                // Loading waits until both permissions are granted; the same permission request as
                // in onCreateActions is posted.
                UiUtils.launchInScope(messages, new StartAskPermissionsAction(462, CONTACT_PERMISSIONS));
            }
            else {
                loadContact(false);
            }
        }
        else {
            // Insertion mode, or no recognised action, has nothing to load, so loadingState moves
            // to 1056.
            UiUtils.launchInScope(loadingState, 1056);
        }
    }

    /**
     * force only bypasses the pending-changes guard. Example: hasPendingChanges true, force false,
     * contactIdFromIntent false sets 1056 and leaves the current contact and rows as they are; the
     * same state with force true reloads.
     */
    public void loadContact(boolean force) {
        if (contactId == null) {
            // need contactId
            Helpers.show(getApp(), null, R.string.contacts_app_details_error_cannot_init, 10);
            UiUtils.launchInScope(messages, DismissAction.INSTANCE);
        }
        else if (hasPendingChanges && !force && !contactIdFromIntent) {
            UiUtils.launchInScope(loadingState, 1056);
        }
        else {
            // launch
            AndroidContact currentContact = contact.getValue();
            // Once a contact is loaded, its writable raw contact id goes with the request; on the
            // first load it is null.
            RawContactReference rawRef = (currentContact != null)? currentContact.findWritableRawContact() : null;
            final Application appContext = getApp();
            Long rawContactId = rawRef == null? null : rawRef.id;
            ContactsRepository.launchInBackground(
                    new ContactDetailsCallback(this, 0),
                    new ContactsBatchOperation(executor, appContext, Objects.requireNonNull(contactId), rawContactId, 3)
            );
        }
    }

    /**
     * Turns the two text results of an add-field editor into a batch operation on the writable raw
     * contact. Checks run in order and each failure shows a message with code 4, 5 or 6 and
     * returns: no AddFieldItem being edited, a missing text, then no writable raw contact or
     * account.
     */
    public void applyEditResult(Intent result) {
        String result1 = result == null? null : result.getStringExtra("resultText1");
        String result2 = result == null? null : result.getStringExtra("resultText2");
        AndroidContact currentContact = contact.getValue();
        RawContactReference ref = (currentContact != null) ? currentContact.findWritableRawContact() : null;
        // The account comes from the same writable raw contact as ref, so both are null or
        // non-null together unless that raw contact has no account.
        ContactAccount account = (currentContact != null) ? (currentContact.findWritableRawContact() == null)? null : currentContact.findWritableRawContact().contactAccount : null;
        AddFieldItem item = ((editingItem != null) && (editingItem.child instanceof AddFieldItem))? (AddFieldItem) editingItem.child : null;

        // Set before validation, so a failed attempt also marks the screen as changed.
        hasPendingChanges = true;

        if (item == null) {
            Helpers.show(getApp(), getApp().getString(R.string.contacts_app_details_error_cannot_update_contact, "4"), null, 12);

            return;
        }
        else if ((result1 == null) || (result2 == null)){
            // result2 is required even for field types that only use result1.
            Helpers.show(getApp(), getApp().getString(R.string.contacts_app_details_error_cannot_update_contact, "5"), null, 12);

            return;
        }
        else if ((account == null) || (ref == null)){
            Helpers.show(getApp(), getApp().getString(R.string.contacts_app_details_error_cannot_update_contact, "6"), null, 12);

            return;
        }

        // One callback instance is shared by whichever operation the switch launches.
        ContactDetailsCallback apply = new ContactDetailsCallback(this, 2);

        switch (item.type) {
            case Names:
                // Names is the only type that uses both results; the others take result1 alone.
                ContactsRepository.launchInBackground(
                        apply,
                        new ContactsBatchOperation(executor, getApp(), ref.id, new NameItem(null, result1, result2, null, null, 25), 1)
                );
                break;
            case Phone:
                // The new phone carries the writable account and the placeholder id -1L.
                ContactsRepository.launchInBackground(
                        apply,
                        new ContactsBatchOperation(executor, getApp(), ref.id, new Phone(-1L, result1, null, account, 0, 48), 0)
                );
                break;
            case Email:
                // The e-mail is added to the writable raw contact found above.
                ContactsRepository.launchInBackground(
                        apply,
                        new ContactsBatchOperation(executor, getApp(), ref.id, new Email(null, result1, 0, null, 13), 5)
                );
                break;
            case Address:
                // Address and note use the same two-argument form with only result1 as their text.
                ContactsRepository.launchInBackground(
                        apply,
                        new ContactsBatchOperation(executor, getApp(), ref.id, new Address(null, result1, 5), 2)
                );
                break;
            case Note:
                ContactsRepository.launchInBackground(
                        apply,
                        new ContactsBatchOperation(executor, getApp(), ref.id, new Note(null, result1, 5), 6)
                );
                break;
        }
    }

    /**
     * Does nothing while no contact is loaded; otherwise resets loadingState to 1057 and hands the
     * whole contact to a ContactsUpdateOperation whose outcome goes to ContactDetailsCallback.
     */
    public void deleteContact() {
        AndroidContact contactValue = contact.getValue();

        if (contactValue != null) {
            UiUtils.launchInScope(loadingState, 1057);

            // launch
            ContactsRepository.launchInBackground(
                    new ContactDetailsCallback(this, 5),
                    new ContactsUpdateOperation(executor, getApp(), contactValue, 5)
            );
        }
    }

    /**
     * Posts the not-editable info dialog on messages; onPhotoClick uses it for contacts with no
     * writable raw contact.
     */
    public void showNotEditableDialog() {
        UiUtils.launchInScope(messages, new ShowInfoDialogAction(R.string.contacts_app_details_dialog_contact_not_editable_title, R.string.contacts_app_details_dialog_contact_not_editable_message));
    }
}
