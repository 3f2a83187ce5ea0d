// Stands in for kotlin.collections.ArraysKt (F = filterNotNull, G = first).
package i8;

import java.util.List;

import kotlin.collections.ArraysKt;

public final class f {
    public static <T> List<T> F(T[] elements) {
        return ArraysKt.filterNotNull(elements);
    }

    public static <T> T G(T[] elements) {
        return ArraysKt.first(elements);
    }
}
