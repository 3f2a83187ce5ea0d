package app.holders;

/**
 * The two views of a row layout, as its view binding holds them.
 */
public final class PairViewHolder {
    public final Object first;
    public final Object second;

    public PairViewHolder(Object first, int kind, Object second) {
        this.first = first;
        this.second = second;
    }
}
