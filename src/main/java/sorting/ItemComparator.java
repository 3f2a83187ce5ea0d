/*
 * Compares two StatusBarNotification objects by post time in reverse order, so a sort puts the
 * newest first.
 */
package sorting;

import android.service.notification.StatusBarNotification;

import java.util.Comparator;

/**
 * Kind 4 orders notifications newest first by their post time.
 */
public final class ItemComparator implements Comparator<Object> {
    public final int kind;

    public ItemComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        // The arguments are swapped, so a post time of 2000 sorts before 1000; Long.compare avoids
        // the overflow that subtraction could cause.
        return Long.compare(((StatusBarNotification) second).getPostTime(), ((StatusBarNotification) first).getPostTime());
    }
}
