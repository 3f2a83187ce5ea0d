// Stands in for kotlin.collections.CollectionsKt (K = sortWith); hands on to kotlin-stdlib.
package i8;

import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class l_2 {
    public static <T> void K(List<T> list, Comparator<? super T> comparator) {
        CollectionsKt.sortWith(list, comparator);
    }
}
