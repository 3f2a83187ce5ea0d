// Stands in for Kotlin's kotlin.text.StringsKt string checks; hands on to kotlin-stdlib.
package strings;

import kotlin.text.StringsKt;

public final class StringUtils {
    public static boolean startsWith(String string, String prefix) {
        return StringsKt.startsWith(string, prefix, false);
    }
}
