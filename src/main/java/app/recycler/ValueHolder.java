package app.recycler;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder wrapping an item view
 */
public final class ValueHolder extends RecyclerView.ViewHolder {

    public ValueHolder(BaseView view, boolean zero) {
        super(view);
        // The zero flag is forwarded unchanged to the inherited setIsRecyclable.
        setIsRecyclable(zero);
    }
}
