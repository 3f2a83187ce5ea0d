package predicates;

import android.service.notification.StatusBarNotification;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 4 matches the notifications that have the same key as the given one.
 */
public final class NotificationPredicate implements Function1<Object, Boolean> {
    public final int kind;
    public final StatusBarNotification sbn;

    public NotificationPredicate(int kind, StatusBarNotification sbn) {
        this.kind = kind;
        this.sbn = sbn;
    }

    @Override
    public Boolean invoke(Object item) {
        return Intrinsics.areEqual(((StatusBarNotification) item).getKey(), sbn.getKey());
    }
}
