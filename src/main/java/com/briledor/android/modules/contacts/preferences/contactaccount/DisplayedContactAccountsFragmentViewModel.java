/*
 * Holds the accounts list and the selected-accounts result for DisplayedContactAccountsFragment as
 * LiveData that hold no value until something sets them.
 */
package com.briledor.android.modules.contacts.preferences.contactaccount;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.briledor.android.library.utils.BaseAndroidViewModel;

public final class DisplayedContactAccountsFragmentViewModel extends BaseAndroidViewModel {
    /**
     * The fragment reads this with getValue and treats null as an empty list.
     */
    public final MutableLiveData accounts;

    public final MutableLiveData selectedAccounts;

    public DisplayedContactAccountsFragmentViewModel(Application application) {
        super(application);
        accounts = new MutableLiveData();
        selectedAccounts = new MutableLiveData();
    }
}
