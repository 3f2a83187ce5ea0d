// Stands in for kotlin.collections.CollectionsKt (c0 = take, e0 = toList, V = lastOrNull, Q = first); hands on to kotlin-stdlib.
package i8;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class g {
    public static <T> List<T> c0(Iterable<? extends T> items, int count) {
        return CollectionsKt.take(items, count);
    }

    public static <T> List<T> e0(Iterable<? extends T> items) {
        return CollectionsKt.toList(items);
    }

    public static <T> T V(List<? extends T> items) {
        return CollectionsKt.lastOrNull(items);
    }

    public static <T> T Q(List<? extends T> items) {
        return CollectionsKt.first(items);
    }
}
