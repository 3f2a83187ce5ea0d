// Stands in for kotlin.comparisons.ComparisonsKt.compareValues; hands on to kotlin-stdlib.
package text;

import kotlin.comparisons.ComparisonsKt;

public final class StringUtils {
    public static int compare(String a, String b) {
        return ComparisonsKt.compareValues(a, b);
    }
}
