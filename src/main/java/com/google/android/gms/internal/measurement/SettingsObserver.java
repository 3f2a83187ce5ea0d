package com.google.android.gms.internal.measurement;

import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;

import com.briledor.android.modules.contacts.preferences.DisplayedContactAccountsViewModel;

import kotlin.coroutines.EmptyCoroutineContext;

import app.contacts.loader.ContactsTaskCoroutine;
import app.devicestate.DeviceStateMonitor;
import app.preferences.GlobalPreferencesReader;
import app.preferences.PreferenceUpdateAction;
import app.scheduling.Dispatchers;
import app.ui.UiUtils;

/**
 * Settings observer of the device-state monitor: a settings change reaches the monitor's listener.
 * Preferences observer of the displayed-accounts view model: a change reloads the accounts in the
 * background, ticks those the preferences name, and hands them to the view model on the main
 * thread.
 */
public final class SettingsObserver extends ContentObserver {
    public final Object owner;

    public SettingsObserver(Object owner) {
        this(owner, new Handler(Looper.getMainLooper()));
    }

    public SettingsObserver(Object owner, Handler handler) {
        super(handler);
        this.owner = owner;
    }

    @Override
    public void onChange(boolean selfChange) {
        if (owner instanceof DeviceStateMonitor) {
            DeviceStateMonitor monitor = (DeviceStateMonitor) owner;
            if (monitor.getListening() && monitor.listener != null) {
                monitor.listener.onIt();
            }
        } else if (owner instanceof DisplayedContactAccountsViewModel) {
            DisplayedContactAccountsViewModel model = (DisplayedContactAccountsViewModel) owner;
            Dispatchers.p.dispatch(EmptyCoroutineContext.INSTANCE, () -> {
                PreferenceUpdateAction action = new PreferenceUpdateAction(model, GlobalPreferencesReader.readGlobalPreferences(model.contentResolver).contactAccounts, 0);
                try {
                    UiUtils.createIoScope(new ContactsTaskCoroutine(action, model.loadState.loadAccountList(model.getApp()), null, 3));
                } catch (Exception e) {
                    UiUtils.createIoScope(new ContactsTaskCoroutine(action, e, null, 4));
                }
            });
        }
    }
}
