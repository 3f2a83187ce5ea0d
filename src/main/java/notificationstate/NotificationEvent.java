package notificationstate;

import android.service.notification.StatusBarNotification;

import com.briledor.android.module.docktablet.DockViewModel;

import app.functions.ScopeBlock;

import kotlin.Unit;

import notifications.NotificationStore;

/**
 * Tells each listening dock view model that a notification was posted (kind 0) or removed
 * (kind 1), so it recomputes its badge.
 */
public final class NotificationEvent implements ScopeBlock {
    public final StatusBarNotification sbn;
    public final Object continuation;
    public final int kind;

    public NotificationEvent(StatusBarNotification sbn, Object continuation, int kind) {
        this.sbn = sbn;
        this.continuation = continuation;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        for (Object listener : NotificationStore.listeners) {
            ((DockViewModel) listener).updateNotificationBadge();
        }
        return Unit.INSTANCE;
    }
}
