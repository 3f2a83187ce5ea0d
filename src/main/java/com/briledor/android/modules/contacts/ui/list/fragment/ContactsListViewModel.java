/*
 * Keeps the contacts list screen's load settings and starts contact loads only when contact access
 * is granted. ON_CREATE hands the loader the Application and this view model, and ON_DESTROY takes
 * them back. ON_RESUME and updateState bring in the name order and account list, and raise
 * dataChanged when either differs. loadContacts checks the two contact permissions, then either
 * starts a session through the loader or asks for permissions and reports the error through the
 * LiveData fields. addFavorite refuses contacts held in a SIM-type account and starts a background
 * task for the rest.
 */
package com.briledor.android.modules.contacts.ui.list.fragment;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.MutableLiveData;

import com.briledor.android.contacts.R;
import com.briledor.android.library.utils.BaseAndroidViewModel;

import app.contacts.loader.ContactsTaskCoroutine;

import i7.a_2;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import app.contacts3.ContactsRepository;

import app.contacts4.AndroidContact;
import app.contacts4.ContactAccount;
import app.contacts4.RawContactReference;

import app.preferences.GlobalPreferences;
import app.preferences.GlobalPreferencesReader;

import app.ui.ErrorData;
import app.ui.UiUtils;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.content.ContextCompat;

import app.contacts5.AdditionalConfig;
import app.contacts5.AskPermissions;
import app.contacts5.ContactsListCallback;
import app.contacts5.SessionInitializer;
import app.contacts5.ShowErrorDialog;
import kotlin.text.StringsKt;

public final class ContactsListViewModel extends BaseAndroidViewModel {
    /**
     * loadContacts and onPermissionsResult both need every entry here to be granted before
     * contacts are loaded.
     */
    public static final String[] contactPermissions = new String[]{"android.permission.WRITE_CONTACTS", "android.permission.READ_CONTACTS"};
    public static final String[] extraPermissions;

    // The contact permissions followed by the phone state and storage permissions.
    static {
        String[] otherPermissions = {"android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
        // copyOf pads the two contact permissions to length 5 with nulls, and arraycopy then fills
        // indices 2 to 4. The result is write contacts, read contacts, phone state, write storage,
        // read storage.
        Object[] original = Arrays.copyOf(contactPermissions, 5);
        System.arraycopy(otherPermissions, 0, original, 2, 3);
        Intrinsics.checkNotNull(original);
        extraPermissions = (String[]) original;
    }

    public final ContactsRepository dispatcher;

    /**
     * loadContacts passes this loader, with the current filter, name order and accounts, to each
     * new SessionInitializer.
     */
    public final ContactsListCallback contactsLoader;

    public final MutableLiveData loadingState;
    /**
     * Receives the SIM favorite error from addFavorite and the permission prompt from
     * loadContacts.
     */
    public final MutableLiveData popupMessage;
    public final MutableLiveData errorCode;
    public final MutableLiveData dialogState;

    /**
     * Starts empty and must stay non-null, because loadContacts null-checks it as the loader's
     * filter.
     */
    public String searchFilter;
    public AdditionalConfig loadedData;
    public boolean lastNameFirst;
    /**
     * Set once the extra permission prompt has been launched. This class never clears it, so each
     * instance shows that prompt at most once.
     */
    public boolean permissionRequested;
    /**
     * Set to true whenever onResumeActions or updateState sees a name order or account list
     * different from the stored one.
     */
    public boolean dataChanged;
    /**
     * Starts as an empty list, so the first non-empty account list compared against it raises
     * dataChanged.
     */
    public List accountList;

    public ContactsListViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        Object bool = a_2.b;
        this.contactsLoader = new ContactsListCallback();
        this.dispatcher = new ContactsRepository();
        this.accountList = CollectionsKt.emptyList();
        this.loadingState = new MutableLiveData();
        this.popupMessage = new MutableLiveData();
        this.errorCode = new MutableLiveData();
        this.dialogState = new MutableLiveData();
        this.searchFilter = "";
    }

    /**
     * Must run before a load goes through the loader, because it attaches the Application and this
     * view model to it.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private void onCreateActions() {
        Application application = getApp();
        ContactsListCallback loader = this.contactsLoader;
        loader.getClass();
        loader.application = application;
        loader.viewModel = this;
    }

    /**
     * Drops the loader's references so it no longer points at this view model after destroy.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestroyActions() {
        ContactsListCallback loader = this.contactsLoader;
        loader.application = null;
        loader.viewModel = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void onPauseActions() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void onResumeActions() {
        // Preferences are read again on each resume, so changes made while paused are seen. For
        // example, stored false with preference true sets dataChanged.
        ContentResolver contentResolver = getApp().getContentResolver();
        Intrinsics.checkNotNullExpressionValue(contentResolver, "getContentResolver(...)");
        GlobalPreferences readGlobalPreferences = GlobalPreferencesReader.readGlobalPreferences(contentResolver);
        boolean formattedByLastName = readGlobalPreferences.isNameFormattedByLastName;
        if (this.lastNameFirst != formattedByLastName) {
            this.dataChanged = true;
        }
        this.lastNameFirst = formattedByLastName;
        ArrayList accounts = readGlobalPreferences.contactAccounts;
        // areEqual compares with equals, so a new list holding equal accounts does not count as a
        // change.
        if (!Intrinsics.areEqual(this.accountList, accounts)) {
            this.dataChanged = true;
        }
        this.accountList = accounts;
        // Marks the loader for a reload before loadContacts starts a new session.
        this.contactsLoader.reloadNeeded = true;
        loadContacts();
    }

    /**
     * requestCode and grantResults are not read here. The method checks the live permission state
     * again and loads only if both contact permissions are granted; otherwise it does nothing.
     */
    public final void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean allPermissionsGranted = true;
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Application application = getApp();
        String[] requiredPermissions = Arrays.copyOf(contactPermissions, 2);
        Intrinsics.checkNotNullParameter(requiredPermissions, "permissions");
        String[] allPermissions = Arrays.copyOf(requiredPermissions, requiredPermissions.length);
        Intrinsics.checkNotNullParameter(allPermissions, "permissions");
        for (String permission : allPermissions) {
            Intrinsics.checkNotNullParameter(permission, "permission");
            if (ContextCompat.checkSelfPermission(application, permission) != PackageManager.PERMISSION_GRANTED) {
                allPermissionsGranted = false;
            }
        }
        if (allPermissionsGranted) {
            loadContacts();
        }
    }

    public final void addFavorite(AndroidContact androidContact) {
        Intrinsics.checkNotNullParameter(androidContact, "androidContact");
        Iterable rawContactReferences = androidContact.rawContactReferences;
        // Contacts stored on a SIM (USIM account) cannot be added as favorites.
        boolean containsUsimAccount;
        l1: {
            // A collection that is empty skips the loop and falls through to false.
            if (!(rawContactReferences instanceof Collection) || !((Collection) rawContactReferences).isEmpty()) {
                for (Object next : rawContactReferences) {
                    String accountName;
                    String str;
                    // The account name is used when present, otherwise the account type. Both are
                    // lowercased with Locale.ROOT, so "USIM1" becomes "usim1" and matches the
                    // prefix.
                    if ((accountName = ((RawContactReference) next).contactAccount.accountName) != null) {
                        str = accountName.toLowerCase(Locale.ROOT);
                        Intrinsics.checkNotNullExpressionValue(str, "toLowerCase(...)");
                        if (StringsKt.startsWith(str, "usim", false)) {
                            containsUsimAccount = true;
                            break l1;
                        }
                    } else {
                        ContactAccount contactAccount = ((RawContactReference) next).contactAccount;
                        str = contactAccount.accountType.toLowerCase(Locale.ROOT);
                        Intrinsics.checkNotNullExpressionValue(str, "toLowerCase(...)");
                        if (StringsKt.startsWith(str, "usim", false)) {
                            containsUsimAccount = true;
                            break l1;
                        }
                    }
                }
            }
            containsUsimAccount = false;
        }
        if (containsUsimAccount) {
            ShowErrorDialog action = new ShowErrorDialog(new ErrorData(0, R.string.contacts_cannot_add_sim_contact_as_favorite_popup_message, R.string.common_ok, false, 116));
            // Posts the error to popupMessage and returns without starting the favorite task.
            UiUtils.launchInScope(this.popupMessage, action);
            return;
        }
        // Only contacts with no SIM-type account reach this point, and they get a
        // ContactsTaskCoroutine bound to this view model.
        UiUtils.createDefaultScope(new ContactsTaskCoroutine(androidContact, this, null, 7));
    }

    public final void loadContacts() {
        Application application = getApp();
        String[] permissions = Arrays.copyOf(contactPermissions, 2);
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        String[] allPermissions = Arrays.copyOf(permissions, permissions.length);
        Intrinsics.checkNotNullParameter(allPermissions, "permissions");
        boolean allPermissionsGranted = true;
        for (String permission : allPermissions) {
            Intrinsics.checkNotNullParameter(permission, "permission");
            if (ContextCompat.checkSelfPermission(application, permission) != PackageManager.PERMISSION_GRANTED) {
                allPermissionsGranted = false;
            }
        }
        // If any contact permission is missing, the method either prompts once or ends in the
        // no-permission error, and no load starts.
        if (!allPermissionsGranted) {
            if (!this.permissionRequested) {
                AdditionalConfig additionalConfig = this.loadedData;
                // Prompting needs a config from updateState with askPermissions set. A null
                // loadedData goes straight to the error.
                if (additionalConfig != null && additionalConfig.askPermissions) {
                    Context context = getApp();
                    String[] extraPermissions2 = extraPermissions;
                    String[] permissions2 = Arrays.copyOf(extraPermissions2, extraPermissions2.length);
                    Intrinsics.checkNotNullParameter(permissions2, "permissions");
                    // Ask once for the first missing permission that the user has not blocked.
                    for (String permission : permissions2) {
                        Intrinsics.checkNotNullParameter(permission, "permission");
                        // A missing blockedPermissions set means no permission is blocked.
                        SharedPreferences prefs = context.getSharedPreferences("com.briledor.android.library.askpermissions", Context.MODE_PRIVATE);
                        Set<String> set = prefs.getStringSet("blockedPermissions", null);
                        if (set == null || !set.contains(permission)) {
                            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                                this.permissionRequested = true;
                                // The first unblocked, ungranted permission triggers the request,
                                // but the whole five-entry array is asked for.
                                AskPermissions action = new AskPermissions(extraPermissions2);
                                UiUtils.launchInScope(this.popupMessage, action);

                                // Returning here skips the error dialog, and the result comes back
                                // through onPermissionsResult.
                                return;
                            }
                        }
                    }
                }
            }
            // Reached when no prompt was launched: it was already shown, askPermissions is off, or
            // every missing permission is blocked or granted.
            ErrorData error = new ErrorData(900, R.string.contacts_app_error_no_permissions, R.string.common_authorize, true, 84);
            UiUtils.launchInScope(this.dialogState, error);
            UiUtils.launchInScope(this.errorCode, 43);

            return;
        }
        {
            // The current filter, name order and accounts are read here and handed to the session,
            // so later changes need another loadContacts call.
            boolean lastNameFirst = this.lastNameFirst;
            String currentSearchFilter = this.searchFilter;
            List list = this.accountList;
            ContactsListCallback loader = this.contactsLoader;
            loader.getClass();
            Intrinsics.checkNotNullParameter(currentSearchFilter, "filter");
            UiUtils.createDefaultScope(new SessionInitializer(loader, currentSearchFilter, lastNameFirst, list, null));

            return;
        }
    }

    public final void updateState(AdditionalConfig data) {
        // Stored even when null, which turns off the permission prompt in loadContacts.
        this.loadedData = data;
        // isLastNameFirst is a primitive, so this test passes whenever data is non-null.
        if ((data != null ? Boolean.valueOf(data.isLastNameFirst) : null) != null) {
            boolean lastNameFirst = data.isLastNameFirst;
            if (this.lastNameFirst != lastNameFirst) {
                this.dataChanged = true;
            }
            this.lastNameFirst = lastNameFirst;
        }
        // A null account list in the config keeps the previous accountList and leaves dataChanged
        // as it is.
        if ((data != null ? data.contactsAccounts : null) != null) {
            List contactsAccounts = data.contactsAccounts;
            if (!Intrinsics.areEqual(this.accountList, contactsAccounts)) {
                this.dataChanged = true;
            }
            this.accountList = contactsAccounts;
        }
    }
}
