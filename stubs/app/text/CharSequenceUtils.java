// Stands in for the same kotlin.text.StringsKt functions as text.CharSequenceUtils.
package app.text;

public final class CharSequenceUtils extends text.CharSequenceUtils {
}
