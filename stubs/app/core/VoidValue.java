// Stands in for kotlin.Unit under another name: the one value of a call that returns nothing.
package app.core;

public final class VoidValue {
    public static final VoidValue INSTANCE = new VoidValue();

    private VoidValue() {
    }
}
