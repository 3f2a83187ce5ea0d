// Stands in for Kotlin's kotlin.text.StringsKt.startsWith under another name; hands on to kotlin-stdlib.
package strings;

import kotlin.text.StringsKt;

public final class StringChecks {
    public static boolean startsWith(String string, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(string, prefix, ignoreCase);
    }
}
