// Stands in for kotlin.collections' listOf(vararg); hands on to kotlin-stdlib.
package collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ArrayUtils {
    public static List asList(Object... elements) {
        return CollectionsKt.listOf(elements);
    }
}
