// Stands in for androidx.core's ViewCompat tag table.
package views;

import java.util.WeakHashMap;

public final class ViewTags {
    public static final WeakHashMap tags = new WeakHashMap();
}
