package app.holders;

/**
 * The one view of a row layout, as its view binding holds it.
 */
public final class SingleViewHolder {
    public final Object view;

    public SingleViewHolder(int kind, Object view) {
        this.view = view;
    }
}
