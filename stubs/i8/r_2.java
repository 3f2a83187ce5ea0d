// Stands in for kotlin.collections.MapsKt (t = hashMapOf); hands on to kotlin-stdlib.
package i8;

import java.util.HashMap;

import kotlin.collections.MapsKt;

public final class r_2 {
    public static HashMap t(h8.Pair... pairs) {
        kotlin.Pair[] converted = new kotlin.Pair[pairs.length];
        for (int i = 0; i < pairs.length; i++) {
            converted[i] = new kotlin.Pair(pairs[i].first, pairs[i].second);
        }
        return MapsKt.hashMapOf(converted);
    }
}
