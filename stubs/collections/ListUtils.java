// Stands in for kotlin.collections' firstOrNull, contains and toCollection(ArrayList); hands on to kotlin-stdlib.
package collections;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ListUtils {
    public static Object firstOrNull(List list) {
        return CollectionsKt.firstOrNull(list);
    }

    public static boolean contains(Iterable items, Object element) {
        return CollectionsKt.contains(items, element);
    }

    public static <T> ArrayList<T> toArrayList(Iterable<T> items) {
        return (ArrayList<T>) CollectionsKt.toCollection(items, new ArrayList<T>());
    }
}
