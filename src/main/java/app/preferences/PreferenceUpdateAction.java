/*
 * Applies a result value to one of two view model types, with the branch chosen by the kind fixed
 * at construction. Each branch reads the g value's n field; when n is not an f instance, it is
 * cast to that branch's payload type and applied. In branch 1 and the default branch, a non-null
 * g.a(n) drives the error handling. Branch 0 reconciles account checkmarks with stored selections
 * and publishes them; branch 1 starts a coroutine for a loaded contact or shows an error toast;
 * every other kind records a saved detail item and updates the loading state.
 */
package app.preferences;

import android.content.ContentProviderResult;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import com.briledor.android.contacts.R;
import com.briledor.android.library.utils.BaseAndroidViewModel;
import com.briledor.android.modules.contacts.preferences.DisplayedContactAccountsViewModel;
import com.briledor.android.modules.contacts.ui.details.ContactDetailsFragmentViewModel;

import app.contacts4.AndroidContact;
import app.contacts4.ContactAccount;

import app.contacts.detail.DetailItem;

import app.contacts.details.UpdateDetailItemAction;

import h8.f;
import h8.g;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;


import util.Objects2;

import contacts.sync.ContactsAccount;

import t8.l_2;

import kotlin.jvm.internal.Intrinsics;

import app.ui.ContactCoroutine;
import app.ui.UiUtils;

public final class PreferenceUpdateAction implements l_2 {

    public final int kind;
    public final BaseAndroidViewModel model;
    public final Object argument;


    /**
     * kind, model and argument must agree. Kind 0 needs a DisplayedContactAccountsViewModel with
     * an ArrayList of ContactAccount, kind 1 a ContactDetailsFragmentViewModel with an Intent, and
     * any other kind a ContactDetailsFragmentViewModel with a DetailItem. A mismatch fails with
     * ClassCastException inside j.
     */
    public PreferenceUpdateAction(BaseAndroidViewModel model, Object argument, int kind) {
        this.kind = kind;
        this.model = model;
        this.argument = argument;
    }


    @Override
    public final Object j(Object value) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object argument = this.argument;
        BaseAndroidViewModel viewModel = this.model;
        switch (kind) {
            case 0: {
                DisplayedContactAccountsViewModel model = (DisplayedContactAccountsViewModel) viewModel;
                ArrayList list = (ArrayList) argument;
                Object resultValue = ((g) value).n;
                if (resultValue instanceof f) {
                    // When n is an f instance nothing is published, so neither accountsLiveData
                    // nor syncLiveData changes.
                    return unit;
                } else {
                    List<ContactsAccount> accounts = (List) resultValue;
                    Iterable iterable = (Iterable) accounts;
                    Iterator iterator = iterable.iterator();
                    while (true) {
                        boolean hasNext = iterator.hasNext();
                        boolean matched = false;
                        if (!hasNext) {
                            break;
                        }
                        ContactsAccount account = (ContactsAccount) iterator.next();
                        int size = list.size();
                        int i = 0;
                        Object o2;
                        ContactAccount contactAccount;
                        // Linear search of the stored selections for this account, comparing
                        // fields crosswise. Every account's checked is rewritten here, so an account
                        // with no stored match ends up cleared.
                        do {
                            if (i >= size) {
                                o2 = null;
                                break;
                            }
                            o2 = list.get(i);
                            i++;
                            contactAccount = (ContactAccount) o2;
                        } while (!Intrinsics.areEqual(contactAccount.accountType, account.type) || !Intrinsics.areEqual(contactAccount.accountName, account.name));
                        if (o2 != null) {
                            matched = true;
                        }
                        account.checked = matched;
                    }
                    // i stays 1 only when no account is checked, which includes an empty account
                    // list.
                    int i = 1;
                    for (ContactsAccount account : (Iterable<ContactsAccount>) iterable) {
                        if (account.checked) {
                            i = 0;
                        }
                    }
                    // Example: with an empty stored list, every account was cleared above, so i
                    // stays 1 and the all_contacts entry, if present, becomes the only checked
                    // one.
                    if (i != 0) {
                        // No account is selected: fall back to the "all_contacts" entry.
                        Iterator iterator1 = iterable.iterator();
                        Object o2;
                        Object o3;
                        do {
                            if (!iterator1.hasNext()) {
                                o3 = null;
                                break;
                            }
                            o3 = o2 = iterator1.next();
                        } while (!Intrinsics.areEqual(((ContactsAccount) o2).type, "all_contacts"));
                        ContactsAccount account = (ContactsAccount) o3;

                        // If no entry has type equal to "all_contacts", the list is published with
                        // nothing selected.
                        if (account != null) {
                            account.checked = true;
                        }
                    }
                    // The same list instance is published, with its checked flags changed in place.
                    UiUtils.launchInScope(model.accountsLiveData, accounts);
                    // 402 is posted to syncLiveData after the accounts, on every path where n was
                    // not an f instance.
                    UiUtils.launchInScope(model.syncLiveData, 402);
                    return unit;
                }
            }
            case 1: {
                BaseAndroidViewModel model = (ContactDetailsFragmentViewModel) viewModel;
                Intent intent = (Intent) argument;
                g event = (g) value;
                List contactPermissions = ContactDetailsFragmentViewModel.CONTACT_PERMISSIONS;
                Object resultValue = event.n;
                if (!(resultValue instanceof f)) {
                    AndroidContact contact = (AndroidContact) resultValue;
                    // The loaded contact and the stored intent go to a ContactCoroutine started
                    // through UiUtils.createIoScope; nothing else is done with them here.
                    UiUtils.createIoScope(new ContactCoroutine(model, contact, intent, null, 2));
                }
                // This is tested separately from the instanceof check above, so the toast depends
                // only on g.a(n).
                if (g.a(event.n) != null) {
                    UiUtils.showToast(model.getApp(),
                            Objects2.formatString(model.getApp(), R.string.contacts_app_details_error_cannot_create_contact,
                                    new Object[]{new Object[]{12}}),
                            null, 12);
                }
                return unit;
            }
            default: {
                ContactDetailsFragmentViewModel model = (ContactDetailsFragmentViewModel) viewModel;
                MutableLiveData loadState = model.loadingState;
                DetailItem detailItem = (DetailItem) argument;
                g event = (g) value;
                List contactPermissions = ContactDetailsFragmentViewModel.CONTACT_PERMISSIONS;
                Integer integer = 1056;
                Object resultValue = event.n;
                if (!(resultValue instanceof f)) {
                    ContentProviderResult result = (ContentProviderResult) resultValue;
                    // hasPendingChanges is set before the update message is posted, and
                    // focusedItem is cleared last, after the loading state has been posted.
                    model.hasPendingChanges = true;
                    UiUtils.launchInScope(model.messages, new UpdateDetailItemAction(detailItem));
                    UiUtils.launchInScope(loadState, integer);
                    model.focusedItem = null;
                }
                // Both paths post the same 1056 value to loadingState. Only the path where n is
                // not an f instance also posts the UpdateDetailItemAction and marks pending
                // changes.
                if (g.a(event.n) != null) {
                    UiUtils.launchInScope(loadState, integer);
                }
                return unit;
            }
        }
    }
}
