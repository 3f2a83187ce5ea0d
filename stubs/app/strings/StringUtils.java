// Stands in for the string concatenation the Kotlin compiler writes (Intrinsics.stringPlus).
package app.strings;

public final class StringUtils {
    public static String concat(String first, String second) {
        return first + second;
    }
}
