// Stands in for kotlin.text.StringsKt.startsWith/endsWith; hands on to kotlin-stdlib.
package app.text;

import kotlin.text.StringsKt;

public class StringExtensions {
    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static boolean endsWith(String text, String suffix, boolean ignoreCase) {
        return StringsKt.endsWith(text, suffix, ignoreCase);
    }
}
