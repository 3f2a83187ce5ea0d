// Stands in for the same kotlin.text.StringsKt functions as app.text.StringExtensions.
package app.text;

public final class Strings extends StringExtensions {
}
