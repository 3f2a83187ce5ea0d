// Stands in for kotlin.text.StringsKt (R = replace, T = startsWith); hands on to kotlin-stdlib.
package c9;

import kotlin.text.StringsKt;

public final class m_2 {
    public static String R(String string, String oldValue, String newValue) {
        return StringsKt.replace(string, oldValue, newValue, false);
    }

    public static boolean T(String string, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(string, prefix, ignoreCase);
    }
}
