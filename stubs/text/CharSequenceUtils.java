// Stands in for kotlin.text.StringsKt's CharSequence functions; hands on to kotlin-stdlib.
package text;

import kotlin.text.StringsKt;

public class CharSequenceUtils {
    // The last argument is the Kotlin default-argument mask; the search is case-sensitive.
    public static int indexOf(CharSequence text, String other, int startIndex, int mask) {
        return StringsKt.indexOf(text, other, startIndex, false);
    }
}
