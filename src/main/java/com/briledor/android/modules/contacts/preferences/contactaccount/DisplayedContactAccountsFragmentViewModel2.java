package com.briledor.android.modules.contacts.preferences.contactaccount;

import android.app.Application;

import androidx.lifecycle.y_2;

import com.briledor.android.library.utils.BaseAndroidViewModel;

/**
 * Holds the account list and the submitted selection. The fragment observes both, and its
 * validation click posts to selectedAccounts.
 */
public final class DisplayedContactAccountsFragmentViewModel2 extends BaseAndroidViewModel {
    public final y_2 accounts;

    public final y_2 selectedAccounts;

    public DisplayedContactAccountsFragmentViewModel2(Application application) {
        super(application);
        accounts = new y_2();
        selectedAccounts = new y_2();
    }
}
