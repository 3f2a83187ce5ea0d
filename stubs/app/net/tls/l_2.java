// Stands in for kotlin.collections.CollectionsKt (s = listOf); hands on to kotlin-stdlib.
package app.net.tls;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class l_2 {
    public static <T> List<T> s(T element) {
        return CollectionsKt.listOf(element);
    }
}
