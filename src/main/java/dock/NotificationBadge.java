package dock;

/**
 * Badge value for the e-mail app's button: kind 2 shows the drawable, kind 1 hides the badge.
 */
public final class NotificationBadge {
    public final Integer drawableRes;
    public final int kind;

    public NotificationBadge(Integer drawableRes, int kind) {
        this.drawableRes = drawableRes;
        this.kind = kind;
    }
}
