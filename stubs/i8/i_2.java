// Stands in for kotlin.collections.CollectionsKt (J = collectionSizeOrDefault(10)); hands on to kotlin-stdlib.
package i8;

import kotlin.collections.CollectionsKt;

public final class i_2 {
    public static int J(Iterable iterable) {
        return CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }
}
