// Stands in for kotlin.collections.CollectionsKt (M = removeAll with a predicate); hands on to kotlin-stdlib.
package i8;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class m_2 {
    public static <T> boolean M(List<T> list, Function1<? super T, Boolean> predicate) {
        return CollectionsKt.removeAll(list, predicate);
    }
}
