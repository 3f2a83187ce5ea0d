/*
 * Shows and edits one contact's details in a RecyclerView. Subclasses supply the recycler view and
 * the optional photo views. onCreate hands the fragment arguments to a lazily created
 * ContactDetailsFragmentViewModel, registers it as a lifecycle observer and observes five of its
 * LiveData streams. onViewCreated builds a view-state switch between the progress bar (state 1057)
 * and the list (state 1056), and adds a delete toolbar item. updateDetails posts a
 * StartEditActivityAction. handleEvent turns each ContactDetailsAction into an activity launch, a
 * permission request, a dialog, a row refresh or a back press. onActivityResult and
 * onRequestPermissionsResult then start repository operations, whose callbacks update the view
 * model.
 */
package app.contacts.details;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briledor.android.contacts.R;
import com.briledor.android.library.components.activities.ImagePickerActivity;
import com.briledor.android.library.components.toolbar.BriledorToolbarView;
import com.briledor.android.library.components.toolbar.ToolbarItemView;
import com.briledor.android.modules.contacts.ui.details.ContactDetailsFragmentViewModel;
import com.briledor.android.modules.contacts.ui.details.EditSomethingTextActivity;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Reflection;

import app.contacts.ContactLauncher;
import app.preferences.PreferenceUpdateAction;
import app.contacts3.ContactsRepository;
import app.contacts.detail.ContactDetailsView;
import app.contacts.detail.ContactFieldItem;
import app.contacts.detail.ContactDetailItem;
import app.contacts.detail.DetailItem;
import app.contacts4.Address;
import app.contacts4.AndroidContact;
import app.contacts4.ContactAccount;
import app.contacts4.ContactItem;
import app.contacts4.Email;
import app.contacts4.NameItem;
import app.contacts4.Note;
import app.contacts4.Phone;
import app.contacts4.RawContactReference;
import app.recycler.BaseAdapter;
import app.recycler.ItemListener;
import app.recycler.ZeroSizeView;
import app.ui.ContactCoroutine;
import app.ui.UiUtils;
import app.ui.listeners.ClickDispatcher;
import app.ui.listeners.ToolbarClickListener;
import toolbar.ToolbarItem;
import contacts.operations.ContactDeleteOperation;
import contacts.operations.ContactLinkOperation;
import contacts.operations.ContactsUpdateOperation;
import device.DeviceUtils;
import e.HostActivity;
import menu.BriledorMenuFragment;
import strings.ResourceStrings;
import toast.ToastUtils;
import viewstate.ViewStateBuilder;
import viewstate.ViewStates;
import viewstate.anim.ViewStateAnimations;
import app.net.tls.ViewUtils;

public abstract class ContactDetailsFragment extends BriledorMenuFragment implements ToolbarClickListener, ItemListener {

    /**
     * One adapter lives as long as the fragment. It is attached in onViewCreated and detached in
     * onDestroyView, so it can be reattached when the view is recreated.
     */
    public final BaseAdapter recyclerAdapter = new BaseAdapter(ContactDetailsView.class, ZeroSizeView.class, this, null, 48);

    /**
     * The model is created on the first getViewModel call. Following the androidx ViewModelLazy
     * parameter order, DetailsSupplier case 0 supplies the store, case 2 the factory and case 1
     * the creation extras.
     */
    public final ViewModelLazy viewModelLazy = new ViewModelLazy(
            Reflection.getOrCreateKotlinClass(ContactDetailsFragmentViewModel.class),
            new DetailsSupplier(this, 0),
            new DetailsSupplier(this, 2),
            new DetailsSupplier(this, 1)
    );

    public abstract RecyclerView getRecyclerView();

    public abstract ImageView getPhotoView();

    public abstract ImageView getEditPhotoView();

    @Override
    public final void onToolbarItemClick(ToolbarItemView toolbarItemView, ToolbarItem toolbarItem) {
        // Id 2 is the delete item added in onViewCreated, and it is the only toolbar id this
        // method acts on.
        if (toolbarItem.id == 2) {
            confirmDelete();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // set initial values in view model
        getViewModel().arguments = getArguments();

        // observe lifecycle
        ContactDetailsFragmentViewModel viewModel = getViewModel();
        Lifecycle lifecycle = getLifecycle();
        // The arguments are assigned just above, before the observer is added, so the model
        // already has them when lifecycle events reach it.
        lifecycle.addObserver(viewModel);

        // observers
        getViewModel().loadingState.observe(this, new ObserverWrapper(new DetailsObserver(this, 0), 0));
        // Each stream gets its own DetailsObserver case. They are observed with the fragment as
        // owner, so they stay registered for the fragment's whole life rather than only while its
        // view exists.
        getViewModel().photoState.observe(this, new ObserverWrapper(new DetailsObserver(this, 1), 0));
        getViewModel().contact.observe(this, new ObserverWrapper(new DetailsObserver(this, 2), 0));
        getViewModel().items.observe(this, new ObserverWrapper(new DetailsObserver(this, 3), 0));
        getViewModel().messages.observe(this, new ObserverWrapper(new DetailsObserver(this, 4), 0));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        View rootView = getView();
        // The root is cast to ViewGroup for ViewStateBuilder, so a fragment without a view fails
        // here with a clear message.
        if (rootView == null) {
            throw new NullPointerException("fragment.getView() == null");
        }
        ViewGroup container = (ViewGroup) rootView;

        // setup loading/content
        ViewStateBuilder builder = new ViewStateBuilder(this, container);
        // State 1056 shows the list and state 1057 shows the progress bar. Starting in 1057 keeps
        // the spinner on screen until a handler posts 1056, as ContactDetailsCallback case 0 does
        // after a load.
        builder.addView(1056, R.id.detailsContactDetailsRecyclerView);
        builder.addView(1057, R.id.loadingContactDetailsProgressBar);
        builder.initialState = 1057;
        builder.animation = ViewStateAnimations.DEFAULT;
        // On a tablet layout, the two photo views join state 1056 so they appear and hide together
        // with the list.
        if (DeviceUtils.isTabletLayout(this)) {
            builder.addView(1056, R.id.photoContactDetailsImageView);
            builder.addView(1056, R.id.editPhotoContactDetailsImageView);
        }
        ViewStates.apply(builder);

        // toolbar view
        BriledorToolbarView toolbarView = getToolbarView();
        if (toolbarView != null) {
            BriledorToolbarView.configure(toolbarView, 1, 30);

            // delete icon
            ToolbarItem toolbarItem = new ToolbarItem(
                    2,
                    R.string.common_delete,
                    null,
                    R.drawable.ic_baseline_delete_forever_dark_24,
                    null,
                    this,
                    4010
            );
            toolbarView.addItem(toolbarItem);
        }

        // This check reads the isTablet resource rather than DeviceUtils.isTabletLayout. On
        // non-tablets the photo views are hidden; each may be null.
        if (!requireContext().getResources().getBoolean(R.bool.isTablet)) {
            ImageView photoView = getPhotoView();
            if (photoView != null) {
                ViewUtils.hideView(photoView);
            }
            ImageView editPhotoView = getEditPhotoView();
            if (editPhotoView != null) {
                ViewUtils.hideView(editPhotoView);
            }
        }

        // recycler view
        RecyclerView recyclerView = getRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(recyclerAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), false));

        // listeners
        View editPhotoView = getEditPhotoView();
        if (editPhotoView != null) {
            // Case 12 of ClickDispatcher receives taps on the edit-photo view, when a subclass
            // provides one.
            editPhotoView.setOnClickListener(new ClickDispatcher(12, this));
        }
    }

    @Override
    public void onDestroyView() {
        // Detaching the adapter before super releases the recycler's hold on the adapter, which
        // outlives the view.
        getRecyclerView().setAdapter(null);
        super.onDestroyView();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Blocked permissions are saved for every request code before request 462 is examined.
        UiUtils.saveBlockedPermissions(requireHostActivity(), permissions, grantResults);
        ContactDetailsFragmentViewModel viewModel = getViewModel();
        // Grants are rechecked against the app context for every entry in CONTACT_PERMISSIONS
        // rather than read from grantResults. Only when all are granted does the screen resume:
        // INSERTION prepares a new contact and EDITION reloads the existing one.
        if (requestCode == 462) {
            Application app = viewModel.getApp();
            String[] permissionArray = ContactDetailsFragmentViewModel.CONTACT_PERMISSIONS.toArray(new String[0]);
            boolean granted = true;
            for (String permission : permissionArray) {
                if (ContextCompat.checkSelfPermission(app, permission) != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            if (granted) {
                EditMode mode = viewModel.mode;
                if (mode == EditMode.INSERTION) {
                    viewModel.prepareNewContact();
                    return;
                }
                if (mode == EditMode.EDITION) {
                    viewModel.loadContact(false);
                    return;
                }
                // A mode other than INSERTION or EDITION returns here with no action.
                return;
            }
        }
        // Reached for request 462 only when some permission is still missing. The posted
        // DismissAction makes handleEvent press back and close the screen.
        if (requestCode == 462) {
            UiUtils.launchInScope(viewModel.messages, DismissAction.INSTANCE);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ContactDetailsFragmentViewModel viewModel = getViewModel();
        ContactsRepository repository = viewModel.executor;
        Integer loading = 1057;
        MutableLiveData loadingState = viewModel.loadingState;
        MutableLiveData contactState = viewModel.contact;

        // Results for 127 and 128 are handled only with RESULT_OK. Any other request code is
        // checked against the image-picker code 459, and everything else is ignored.
        if (requestCode != 127 && requestCode != 128) {
            // photo chosen in the image picker
            if (requestCode == 459 && resultCode == Activity.RESULT_OK && (data != null ? data.getExtras() : null) != null) {
                Bundle extras = data.getExtras();
                // The bitmap extra is checked only for presence; the imageUri extra is what is
                // passed on.
                if ((extras != null ? extras.getParcelable("imageBitmap") : null) != null) {
                    Uri imageUri = data.getExtras().getParcelable("imageUri");
                    AndroidContact androidContact = (AndroidContact) contactState.getValue();
                    RawContactReference rawContact;
                    if (androidContact != null) {
                        // A photo can only be written to a writable raw contact. If the contact,
                        // its raw contact or the uri is missing, the method ends without any
                        // action or message.
                        rawContact = androidContact.findWritableRawContact();
                    } else {
                        rawContact = null;
                    }
                    if (androidContact != null && rawContact != null && imageUri != null) {
                        // The state switches to the spinner first, then ContactCoroutine runs in
                        // an IO scope with the uri and the raw contact.
                        UiUtils.launchInScope(loadingState, loading);
                        UiUtils.createIoScope(new ContactCoroutine(viewModel, imageUri, rawContact, null, 3));
                        return;
                    }
                }
            }
        } else if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 127) {
                // result of the contact insertion/edition activity
                if (viewModel.mode == EditMode.INSERTION) {
                    // link a new contact built from the result
                    AndroidContact androidContact = new AndroidContact(null, null, null, false, null, null, 4095);
                    Application app = viewModel.getApp();
                    ContactAccount defaultAccount = viewModel.defaultAccount;
                    PreferenceUpdateAction callback = new PreferenceUpdateAction(viewModel, data, 1);
                    // PreferenceUpdateAction case 1 receives the link result together with the
                    // returned intent.
                    ContactsRepository.execute(callback, new ContactLinkOperation(repository, app, androidContact, defaultAccount));
                } else {
                    // update the existing contact with the activity result
                    viewModel.applyEditResult(data);
                }
                return;
            }
            if (requestCode == 128) {
                // edit field from details view
                if (resultCode != Activity.RESULT_OK && resultCode != Activity.RESULT_FIRST_USER) {
                    // This branch already sits under resultCode == RESULT_OK, so only the checks
                    // below decide what happens next.
                    ToastUtils.show(viewModel.getApp(), "Canceled", null, 12);
                    return;
                }
                // When data is null, both texts and the deleted flag stay null.
                String resultText1 = data != null ? data.getStringExtra("resultText1") : null;
                String resultText2 = data != null ? data.getStringExtra("resultText2") : null;
                Boolean deleted = data != null ? Boolean.valueOf(data.getBooleanExtra("resultDeleted", false)) : null;
                AndroidContact androidContact = (AndroidContact) contactState.getValue();
                // updateDetails sets focusedItem before it posts the edit action with code 128.
                // The item being edited comes from that field, and it must hold a
                // ContactFieldItem.
                DetailItem detailItem = viewModel.focusedItem;
                ContactItem contactItem;
                if (detailItem != null) {
                    ContactDetailItem child = detailItem.child;
                    ContactFieldItem fieldItem = child instanceof ContactFieldItem ? (ContactFieldItem) child : null;
                    contactItem = fieldItem != null ? fieldItem.contact : null;
                } else {
                    contactItem = null;
                }

                if (androidContact == null) {
                    // The two early failures differ only in the argument to the format call: 1
                    // means no contact is loaded, 2 means no editable item.
                    ToastUtils.show(viewModel.getApp(),
                            ResourceStrings.format(viewModel.getApp(), R.string.contacts_app_details_error_cannot_update_contact,
                                    new Object[]{new Object[]{1}}), null, 12);
                    return;
                }
                if (contactItem == null) {
                    ToastUtils.show(viewModel.getApp(),
                            ResourceStrings.format(viewModel.getApp(), R.string.contacts_app_details_error_cannot_update_contact,
                                    new Object[]{new Object[]{2}}), null, 12);
                    return;
                }
                if (detailItem != null) {
                    // A deleted result removes the field by its id. The spinner is shown first,
                    // and ContactDetailsCallback case 3 reloads on success or restores state 1056
                    // on failure.
                    if (Boolean.TRUE.equals(deleted)) {
                        ContactDetailItem child = detailItem.child;
                        ContactFieldItem fieldItem = child instanceof ContactFieldItem ? (ContactFieldItem) child : null;
                        ContactItem deletedItem;
                        Long itemId;
                        if (fieldItem != null && (deletedItem = fieldItem.contact) != null) {
                            itemId = deletedItem.getId();
                        } else {
                            itemId = null;
                        }
                        if (itemId != null) {
                            UiUtils.launchInScope(loadingState, loading);
                            Application app = viewModel.getApp();
                            long contactId = itemId;
                            ContactDetailsCallback callback = new ContactDetailsCallback(viewModel, 3);
                            ContactsRepository.execute(callback, new ContactDeleteOperation(repository, app, contactId));
                            return;
                        }
                        // The item has no id, so nothing is deleted and a toast with format
                        // argument 3 is shown.
                        ToastUtils.show(viewModel.getApp(),
                                ResourceStrings.format(viewModel.getApp(), R.string.contacts_app_details_error_cannot_delete_data_contact,
                                        new Object[]{new Object[]{3}}), null, 12);
                        return;
                    }
                    // A null text is stored as "". The item is changed in place before the update
                    // runs, so the focused item already carries the new values.
                    contactItem.setPrimaryText(resultText1 == null ? "" : resultText1);
                    contactItem.setSecondaryText(resultText2 == null ? "" : resultText2);

                    PreferenceUpdateAction callback = new PreferenceUpdateAction(viewModel, detailItem, 2);
                    // Each supported item type is sent with its own int in the last argument:
                    // NameItem 1, Phone 4, Email 2, Note 0, Address 3. Any other type starts no
                    // operation.
                    if (contactItem instanceof NameItem) {
                        Application app = viewModel.getApp();
                        ContactsRepository.execute(callback, new ContactsUpdateOperation(repository, app, (NameItem) contactItem, 1));
                    } else if (contactItem instanceof Phone) {
                        Application app = viewModel.getApp();
                        ContactsRepository.execute(callback, new ContactsUpdateOperation(repository, app, (Phone) contactItem, 4));
                    } else if (contactItem instanceof Email) {
                        Application app = viewModel.getApp();
                        ContactsRepository.execute(callback, new ContactsUpdateOperation(repository, app, (Email) contactItem, 2));
                    } else if (contactItem instanceof Note) {
                        Application app = viewModel.getApp();
                        ContactsRepository.execute(callback, new ContactsUpdateOperation(repository, app, (Note) contactItem, 0));
                    } else if (contactItem instanceof Address) {
                        Application app = viewModel.getApp();
                        ContactsRepository.execute(callback, new ContactsUpdateOperation(repository, app, (Address) contactItem, 3));
                    }
                }
            }
        }
    }

    public final void handleEvent(ContactDetailsAction event) {
        // Actions are matched by type. A type with no branch below throws
        // NoWhenBranchMatchedException.
        if (event instanceof StartEditActivityAction) {
            StartEditActivityAction startEditActivityAction = (StartEditActivityAction) event;
            int requestCode = startEditActivityAction.requestCode;
            String label1 = startEditActivityAction.label1;
            String text1 = startEditActivityAction.text1;
            String label2 = startEditActivityAction.label2;
            String text2 = startEditActivityAction.text2;
            Integer inputType = startEditActivityAction.inputType;
            boolean showDeleteButton = startEditActivityAction.showDeleteButton;
            Intent intent = new Intent(getContext(), EditSomethingTextActivity.class);
            intent.putExtra("label1", label1);
            intent.putExtra("label2", label2);
            intent.putExtra("text1", text1);
            // text2 is added only when present, so the edit screen receives no "text2" extra for
            // single-field items.
            if (text2 != null) {
                intent.putExtra("text2", text2);
            }
            intent.putExtra("inputType", inputType);
            intent.putExtra("showDeleteButton", showDeleteButton);
            intent.toString();
            toString();
            ContactsRepository.logDebug(new Object[0]);
            try {
                // intents aimed at the own apps are started without animation
                boolean targetsOwnApp = false;
                // An intent counts as targeting the app's own packages if any of three checks
                // matches a fixed package prefix. The action check runs only on tablets. Then come
                // the explicit component's package, which for this class-based intent is the app's
                // own package, and finally the intent's package.
                if (requireContext().getResources().getBoolean(R.bool.isTablet)
                        && intent.getAction() != null && intent.getAction().startsWith("com.briledor.android.")) {
                    targetsOwnApp = true;
                } else if ((intent.getComponent() != null ? intent.getComponent().getPackageName() : null) != null &&
                        intent.getComponent().getPackageName().startsWith("com.briledor.android.")) {
                    targetsOwnApp = true;
                } else if (intent.getPackage() != null && intent.getPackage().startsWith("com.briledor.android.")) {
                    targetsOwnApp = true;
                }
                if (targetsOwnApp) {
                    // Together with overridePendingTransition(0, 0) after the launch, this flag
                    // suppresses the opening animation.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                }
                launchActivityForResult(requestCode, intent);
                intent.toString();
                ContactsRepository.logDebug();
                if (targetsOwnApp) {
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.overridePendingTransition(0, 0);
                        return;
                    }
                    return;
                }
                return;
            } catch (Exception e) {
                intent.toString();
                ContactsRepository.logDebug(new Object[0]);
                ContactsRepository.logWarning(e);
                return;
            }
        }
        if (event instanceof UpdateDetailItemAction) {
            DetailItem detailItem = ((UpdateDetailItemAction) event).detailItem;
            // Only the one given row is redrawn, not the whole list.
            recyclerAdapter.updateItem(detailItem);
            return;
        }
        if (event instanceof DismissAction) {
            // Nothing happens when the fragment is no longer attached to an activity.
            ComponentActivity backDispatcher = getActivity();
            if (backDispatcher != null) {
                backDispatcher.onBackPressed();
            }
            return;
        }
        if (event instanceof StartImagePickerAction) {
            Context context = getContext();
            String string = context != null ? context.getString(R.string.contacts_app_edit_image_picker_title) : null;
            HostActivity activity = requireHostActivity();
            Intent intent = new Intent(activity, ImagePickerActivity.class);
            intent.putExtra("title", string);
            // Request code 459 matches the image-picker branch in onActivityResult.
            launchActivityForResult(459, intent);
            return;
        }
        if (!(event instanceof StartAskPermissionsAction)) {
            if (!(event instanceof ShowInfoDialogAction)) {
                throw new NoWhenBranchMatchedException();
            }
            ShowInfoDialogAction dialogAction = (ShowInfoDialogAction) event;
            // The dialog shows only a title, a message and a "yes" button.
            ContactLauncher.showBasicDialog(requireHostActivity(), dialogAction.titleRes, null, dialogAction.messageRes, null, R.string.common_yes, null, null, 130986);
            return;
        }
        StartAskPermissionsAction action = (StartAskPermissionsAction) event;
        int requestCode = action.requestCode;
        // The request code comes from the action. onRequestPermissionsResult acts only on code
        // 462.
        String[] permissionArray = (String[]) action.permissions.toArray(new String[0]);
        UiUtils.requestPermissionsIfNeeded(this, requestCode, permissionArray);
    }

    // Common actions

    public final void updateDetails(DetailItem detailItem) {
        // Editing is refused with a dialog when the loaded contact has no writable raw contact.
        // When no contact is loaded yet, editing goes ahead.
        ContactDetailsFragmentViewModel viewModel = getViewModel();

        AndroidContact contact = viewModel.contact.getValue();
        if (contact != null && !contact.hasWritableRawContact()) {
            viewModel.showNotEditableDialog();
            return;
        }

        ContactFieldItem contactFieldItem;
        // When the child is not a ContactFieldItem, contact2 is null. The edit screen then shows
        // the "various" label, a null text and input type 1 | 0x84000.
        if (detailItem.child instanceof ContactFieldItem) {
            contactFieldItem = (ContactFieldItem) detailItem.child;
        } else {
            contactFieldItem = null;
        }
        ContactItem contact2 = contactFieldItem != null ? contactFieldItem.contact : null;

        // This is set before the action is posted because onActivityResult for code 128 finds the
        // edited item only through focusedItem.
        viewModel.focusedItem = detailItem;
        // contact1FieldLabel
        String getContact1FieldLabel = ResourceStrings.format(viewModel.getApp(),
                contact2 instanceof NameItem ? R.string.contacts_app_details_first_name :
                        (contact2 instanceof Email ? R.string.contacts_app_details_email :
                                (contact2 instanceof Phone ? R.string.contacts_app_details_phone :
                                        (contact2 instanceof Address ? R.string.contacts_app_details_address :
                                                (contact2 instanceof Note ? R.string.contacts_app_details_note :
                                                        R.string.contacts_app_details_various)))), new Object[]{new Object[0]});
        // contact2FieldLabel
        String getContact2FieldLabel = contact2 instanceof NameItem ?
                ResourceStrings.format(viewModel.getApp(), R.string.contacts_app_details_last_name, new Object[]{new Object[0]}) : null;
        // contact1Text
        String getContact1Text = contact2 instanceof NameItem ? ((NameItem) contact2).firstName : contact2 instanceof Email ?
                ((Email) contact2).getPrimaryText() : contact2 instanceof Phone ? ((Phone) contact2).getPrimaryText() :
                contact2 instanceof Address ? ((Address) contact2).getPrimaryText() : contact2 instanceof Note ?
                        ((Note) contact2).getPrimaryText() : null;
        // contact2Text
        String getContact2Text = null;
        // Only names have a second field; a missing last name becomes "" so the second field still
        // opens empty.
        if (contact2 instanceof NameItem) {
            getContact2Text = ((NameItem) contact2).lastName;
            if (getContact2Text == null) {
                getContact2Text = "";
            }
        }
        // contact1InputType
        int inputType0 = (contact2 instanceof NameItem) ? 1 : ((contact2 instanceof Email) ? 32 : ((contact2 instanceof Phone) ? 3 :
                ((contact2 instanceof Address) ? 112 : 1)));

        // 0x80000 disables suggestions, 0x4000 capitalizes sentences
        int inputType1 = !(contact2 instanceof Email) ?
                inputType0 | 0x84000 :
                0x80000 | inputType0;

        // Names are edited as two fields, first and last, and are the only type without a delete
        // button.
        boolean isParticular = contact2 instanceof NameItem;

        // Worked input types: a Phone gives 3 | 0x84000 = 0x84003, an Address 0x84070, and an
        // Email 32 | 0x80000 = 0x80020 with no sentence caps. The delete button is hidden only for
        // names, and request code 128 routes the result back to onActivityResult.
        UiUtils.launchInScope(
                viewModel.messages,
                new StartEditActivityAction(
                        getContact1FieldLabel,
                        getContact1Text,
                        getContact2FieldLabel,
                        getContact2Text,
                        inputType1,
                        128,
                        !isParticular));
    }

    public final void confirmDelete() {
        // DetailsDialogClickListener case 1 handles the button the user picks.
        ContactLauncher.showBasicDialog(
                requireHostActivity(),
                R.string.contacts_app_details_dialog_delete_contact_title,
                null,
                R.string.contacts_app_details_dialog_delete_contact_message,
                null,
                R.string.common_yes,
                R.string.common_cancel,
                new DetailsDialogClickListener(this, 1),
                97706);
    }

    public final ContactDetailsFragmentViewModel getViewModel() {
        // ViewModelLazy caches the model, so every call after the first returns the same instance.
        return (ContactDetailsFragmentViewModel) this.viewModelLazy.getValue();
    }
}
