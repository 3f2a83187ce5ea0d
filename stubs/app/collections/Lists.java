// Stands in for kotlin.collections.CollectionsKt.firstOrNull.
package app.collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class Lists {
    public static Object firstOrNull(List list) {
        return CollectionsKt.firstOrNull(list);
    }
}
