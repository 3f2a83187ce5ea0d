package app.holders;

/**
 * Holds the one view of a layout that its owner keeps.
 */
public final class ValueHolder {
    public final Object value;

    public ValueHolder(int defaults, Object value) {
        this.value = value;
    }
}
