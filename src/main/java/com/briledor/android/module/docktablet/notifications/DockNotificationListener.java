/*
 * Mirrors the system notification list into the shared NotificationStore and announces each
 * change. A posted notification is appended, and a NotificationEvent ending in 0 is passed to
 * UiUtils.createIoScope. A removed notification is deleted through a predicate and announced with
 * a NotificationEvent ending in 1. Both callbacks ignore null notifications.
 */
package com.briledor.android.module.docktablet.notifications;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import kotlin.collections.CollectionsKt;

import app.ui.UiUtils;

import notificationstate.NotificationEvent;
import notifications.NotificationStore;

import predicates.NotificationPredicate;

public final class DockNotificationListener extends NotificationListenerService {
    @Override
    public final void onNotificationPosted(StatusBarNotification statusBarNotification) {
        super.onNotificationPosted(statusBarNotification);
        if (statusBarNotification != null) {
            // add appends, so a notification posted again while it is still present appears in the
            // list once more.
            NotificationStore.notifications.add(statusBarNotification);
            UiUtils.createIoScope(new NotificationEvent(statusBarNotification, null, 0));
        }
    }

    @Override
    public final void onNotificationRemoved(StatusBarNotification statusBarNotification) {
        super.onNotificationRemoved(statusBarNotification);
        if (statusBarNotification != null) {
            // Removes every stored entry that the predicate, built from this notification,
            // accepts, not just the first match.
            CollectionsKt.removeAll(NotificationStore.notifications, new NotificationPredicate(4, statusBarNotification));
            UiUtils.createIoScope(new NotificationEvent(statusBarNotification, null, 1));
        }
    }
}
