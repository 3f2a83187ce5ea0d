// Stands in for a read-only copy of a list (kotlin toList); hands on to kotlin-stdlib.
package listutil;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ListUtils {
    public static List toImmutableList(List list) {
        return CollectionsKt.toList(list);
    }
}
