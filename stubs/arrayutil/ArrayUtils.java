// Stands in for kotlin.collections' Array.toList; hands on to kotlin-stdlib.
package arrayutil;

import java.util.List;

import kotlin.collections.ArraysKt;

public final class ArrayUtils {
    public static List toList(Object[] array) {
        return ArraysKt.toList(array);
    }
}
