// Stands in for kotlin.text.StringsKt (e0 = isBlank, l0 = split); hands on to kotlin-stdlib.
package c9;

import java.util.List;

import kotlin.text.StringsKt;

public final class e_2 {
    public static boolean e0(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static List<String> l0(CharSequence text, String[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }
}
