// Stands in for kotlin's String.plus, under the names the name row uses to build a full name.
package app.text;

public final class StringUtils {
    public static String joinNames(String text, String name) {
        return text + name;
    }

    public static String appendName(String text, String name) {
        return text + name;
    }
}
