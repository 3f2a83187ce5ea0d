// Stands in for kotlin.text.StringsKt's CharSequence functions (isEmpty = TextUtils.isEmpty); hands on to kotlin-stdlib.
package text;

import kotlin.text.StringsKt;

public class CharSequenceUtils {
    // The last argument is the Kotlin default-argument mask; the search is case-sensitive.
    public static int indexOf(CharSequence text, String other, int startIndex, int mask) {
        return StringsKt.indexOf(text, other, startIndex, false);
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static char firstChar(CharSequence text) {
        return StringsKt.first(text);
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }
}
