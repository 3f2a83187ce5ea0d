/*
 * Keeps a content observer on the global preferences URI for the lifetime of the view model, and
 * holds two LiveData fields that start with no value.
 */
package com.briledor.android.modules.contacts.preferences;

import app.contacts.ContactLauncher;

import android.app.Application;
import android.content.ContentResolver;
import android.os.Handler;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.internal.measurement.SettingsObserver;
import com.briledor.android.library.utils.BaseAndroidViewModel;

import java.util.WeakHashMap;

import app.preferences.GlobalPreferencesReader;

public final class DisplayedContactAccountsViewModel extends BaseAndroidViewModel {
    public final ContentResolver contentResolver;

    public final ContactLauncher loadState;

    public final SettingsObserver contactsObserver;

    public final MutableLiveData accountsLiveData;

    public final MutableLiveData syncLiveData;

    /**
     * Watches preferencesUri and all its descendant URIs for as long as the view model lives. The
     * registration is undone in onCleared().
     */
    public DisplayedContactAccountsViewModel(Application application) {
        super(application);
        contentResolver = getApp().getContentResolver();
        loadState = new ContactLauncher();
        accountsLiveData = new MutableLiveData();
        syncLiveData = new MutableLiveData();

        new WeakHashMap();
        // Created without a Looper argument, so it binds to the Looper of the constructing thread.
        // The view model must therefore be built on a thread that has one, normally the main
        // thread, and observer callbacks are delivered there.
        Handler handler = new Handler();
        contactsObserver = new SettingsObserver(this, handler);
        contentResolver.registerContentObserver(GlobalPreferencesReader.preferencesUri, true, contactsObserver);
    }

    @Override
    protected final void onCleared() {
        // Without this, the resolver would keep the observer, which was constructed with this view
        // model, registered after the view model is cleared.
        contentResolver.unregisterContentObserver(contactsObserver);
    }
}
