package com.briledor.android.module.docktablet;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.service.notification.StatusBarNotification;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.MutableLiveData;

import cache.DockActionsCache;

import collections.ListUtils;
import collections.Sorting;

import com.briledor.android.contacts.R;

import app.devicestate.DeviceState;
import devicestate.DeviceStateListener;
import app.devicestate.DeviceStateMonitor;
import app.devicestate.NetworkMonitor;

import base.ControlsStateHolder;
import dock.NotificationPresence;
import dock.NotificationBadge;
import dock.DockActionsReceiver;

import errors.ErrorLogger;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.contacts.loader.Deferred;

import notifications.NotificationStore;

import results.Placeholder;

import sorting.ItemComparator;

import app.ui.ContactCoroutine;
import app.ui.UiUtils;

/**
 * Observes device and notification state to render tablet dock controls and notification badges.
 */
public final class DockViewModel extends AndroidViewModel implements DeviceStateListener, DefaultLifecycleObserver {
    public final Application application;
    /**
     * Dock actions, published from cached or freshly loaded actions.
     */
    public final MutableLiveData controls = new MutableLiveData();
    public final MutableLiveData volumeState = new MutableLiveData();
    /**
     * Receives a NotificationPresence from a and NotificationBadge values from
     * updateNotificationBadge.
     */
    public final MutableLiveData notificationBadge = new MutableLiveData();

    /**
     * Prepares observable state for live dock updates.
     *
     * @param app Application context used for device and notification lookups.
     */
    public DockViewModel(Application app) {
        super(app);
        application = app;
    }

    /**
     * Applies the given volumes through the shared device-state monitor.
     *
     * @param musicVolume Music volume to apply, or null to leave it unchanged.
     *
     * @param alarmVolume Alarm volume to apply, or null to leave it unchanged.
     *
     * @param notificationVolume Notification volume to apply, or null to leave it unchanged.
     *
     * @param mask Bits 1, 2 and 4 drop the music, alarm and notification volume respectively.
     */
    public static void applyDockSettings(DockViewModel viewModel, Integer musicVolume, Integer alarmVolume, Integer notificationVolume, int mask) {
        // Example: mask 5 drops music and notification, so only the alarm volume is set.
        if ((mask & 1) != 0) musicVolume = null;
        if ((mask & 2) != 0) alarmVolume = null;
        if ((mask & 4) != 0) notificationVolume = null;
        Context context = viewModel.application;
        if (musicVolume != null) {
            // Streams 3, 4 and 5 are AudioManager's music, alarm and notification streams.
            DeviceStateMonitor.setStreamVolume(context, AudioManager.STREAM_MUSIC, musicVolume);
        }
        if (alarmVolume != null) {
            DeviceStateMonitor.setStreamVolume(context, AudioManager.STREAM_ALARM, alarmVolume);
        }
        if (notificationVolume != null) {
            DeviceStateMonitor.setStreamVolume(context, AudioManager.STREAM_NOTIFICATION, notificationVolume);
        }
    }

    /**
     * Reloads the dock actions, publishes the current volume state and starts following notifications.
     *
     * @param owner Lifecycle owner whose lifecycle this view model follows.
     */
    @Override
    public void onResume(LifecycleOwner owner) {
        // Clearing the shared cache first makes this call start a new load and cancel any running
        // one.
        DockActionsCache.cachedActions = null;
        DockActionsReceiver actionsReceiver = new DockActionsReceiver(this, 1);
        Application app = application;
        Object actions = DockActionsCache.cachedActions;
        if (actions != null) {
            // A cached Placeholder is not published and, being non-null, starts no reload either.
            if (!(actions instanceof Placeholder)) {
                UiUtils.launchInScope(actionsReceiver.viewModel.controls, actions);
            }
        } else {
            Deferred job = DockActionsCache.job;
            if (job != null) {
                job.cancel(null);
            }
            DockActionsCache.job = UiUtils.createDefaultScope(new ContactCoroutine(app, actionsReceiver, null));
        }
        DeviceState infoViewData = ControlsStateHolder.monitor.readState(app);
        UiUtils.launchInScope(volumeState, infoViewData);
        // Removed again in f, so badge updates follow only between these two calls.
        NotificationStore.listeners.add(this);
        // Published from whether any notification exists at all, then replaced by
        // updateNotificationBadge's e-mail-only result.
        NotificationPresence badgeEvent = new NotificationPresence(!NotificationStore.notifications.isEmpty());
        UiUtils.launchInScope(notificationBadge, badgeEvent);
        updateNotificationBadge();
    }

    /**
     * Stops observing device state and releases the shared monitor once no observer is left.
     *
     * @param owner Lifecycle owner whose lifecycle this view model follows.
     */
    @Override
    public void onStop(LifecycleOwner owner) {
        Context context = application;
        ArrayList observers = ControlsStateHolder.observers;
        // The monitor is shared by all view models; only the last observer to leave tears it down.
        observers.remove(this);
        if (observers.isEmpty()) {
            DeviceStateMonitor monitor = ControlsStateHolder.monitor;
            monitor.listener = null;
            try {
                // Cleared before the unregister calls so that c registers again even if one of
                // them throws. A throw skips the remaining steps and is only recorded.
                monitor.setListening(false);
                context.getContentResolver().unregisterContentObserver(monitor.getSettingsObserver());
                context.unregisterReceiver(monitor.getReceiver());
                ConnectivityManager manager = NetworkMonitor.getConnectivityManager();
                if (manager != null) {
                    manager.unregisterNetworkCallback(NetworkMonitor.networkCallback);
                }
                NetworkMonitor.network = null;
                NetworkMonitor.onChange = null;
            } catch (Throwable e) {
                ErrorLogger.record(e);
            }
        }
    }

    /**
     * Publishes the cached dock actions or starts loading them, then registers for device state changes.
     *
     * @param owner Lifecycle owner whose lifecycle this view model follows.
     */
    @Override
    public void onStart(LifecycleOwner owner) {
        DockActionsReceiver actionsReceiver = new DockActionsReceiver(this, 0);
        Application app = application;
        Object actions = DockActionsCache.cachedActions;
        if (actions != null) {
            if (!(actions instanceof Placeholder)) {
                UiUtils.launchInScope(actionsReceiver.viewModel.controls, actions);
            }
        } else {
            Deferred job = DockActionsCache.job;
            if (job != null) {
                job.cancel(null);
            }
            DockActionsCache.job = UiUtils.createDefaultScope(new ContactCoroutine(app, actionsReceiver, null));
        }
        ControlsStateHolder holder = ControlsStateHolder.INSTANCE;
        DeviceStateMonitor monitor = ControlsStateHolder.monitor;
        // Only the first view model to arrive registers the shared monitor; the rest reuse it.
        if (!monitor.getListening()) {
            monitor.startMonitoring(app);
            monitor.listener = holder;
        }
        ArrayList observers = ControlsStateHolder.observers;
        // Removing before adding keeps this view model in the list once, at the end.
        observers.remove(this);
        observers.add(this);
    }

    /**
     * Stops following notification changes.
     *
     * @param owner Lifecycle owner whose lifecycle this view model follows.
     */
    @Override
    public void onPause(LifecycleOwner owner) {
        NotificationStore.listeners.remove(this);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {}

    /**
     * Re-reads the device state and publishes it to the dock view.
     */
    @Override
    public void refreshVolume() {
        Application app = application;
        // Reads fresh state on request, while onVolumeChanged publishes state the monitor pushes.
        DeviceState state = ControlsStateHolder.monitor.readState(app);
        UiUtils.launchInScope(volumeState, state);
    }

    /**
     * Publishes device state reported by the device-state monitor.
     */
    @Override
    public void onVolumeChanged(DeviceState state) {
        UiUtils.launchInScope(volumeState, state);
    }

    /**
     * Shows an error or info badge for the first e-mail notification, or hides the badge when there is none.
     */
    public void updateNotificationBadge() {
        ArrayList<StatusBarNotification> filtered = new ArrayList<>();
        for (Object item : NotificationStore.notifications) {
            StatusBarNotification sbn = (StatusBarNotification) item;
            // Only notifications from the e-mail package count; other packages never affect the
            // badge.
            if (Intrinsics.areEqual(sbn.getPackageName(), "com.briledor.android.email")) {
                filtered.add(sbn);
            }
        }
        // Sorted only when there are at least two. The first item after sorting decides the badge.
        if (filtered.size() > 1) {
            Sorting.sort(filtered, new ItemComparator(4));
        }
        StatusBarNotification selected = (StatusBarNotification) ListUtils.firstOrNull(filtered);
        if (selected != null) {
            String notificationType = selected.getNotification().extras.getString("EXTRA_TYPE");
            // Any other type, including a missing EXTRA_TYPE, shows the info badge.
            if (Intrinsics.areEqual(notificationType, "TYPE_AUTHENTICATION_FAILED") || Intrinsics.areEqual(notificationType, "TYPE_SENDING_FAILED")) {
                NotificationBadge badge = new NotificationBadge(Integer.valueOf(R.drawable.dock_tablet_ic_notification_badge_error), 2);
                UiUtils.launchInScope(notificationBadge, badge);
            } else {
                NotificationBadge badge = new NotificationBadge(Integer.valueOf(R.drawable.dock_tablet_ic_notification_badge_info), 2);
                UiUtils.launchInScope(notificationBadge, badge);
            }
        } else {
            // With no e-mail notification the badge is hidden.
            NotificationBadge hideNotificationBadge = new NotificationBadge(null, 1);
            UiUtils.launchInScope(notificationBadge, hideNotificationBadge);
        }
    }
}
