package dock;

/**
 * Badge value telling whether any notification is posted at all.
 */
public final class OpenContactEvent {
    public final boolean anyNotification;

    public OpenContactEvent(boolean anyNotification) {
        this.anyNotification = anyNotification;
    }
}
