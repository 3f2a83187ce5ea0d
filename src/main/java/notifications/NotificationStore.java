package notifications;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The notifications the dock's listener service has seen posted and not removed, and the dock view
 * models to tell of a change. Written on the service's thread and read on the main one.
 */
public final class NotificationStore {
    public static final List<Object> notifications = new CopyOnWriteArrayList<>();
    public static final List<Object> listeners = new CopyOnWriteArrayList<>();
}
