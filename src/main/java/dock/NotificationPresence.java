package dock;

/**
 * Badge value telling whether any notification is posted at all.
 */
public final class NotificationPresence {
    public final boolean anyNotification;

    public NotificationPresence(boolean anyNotification) {
        this.anyNotification = anyNotification;
    }
}
