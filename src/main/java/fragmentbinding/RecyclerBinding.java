package fragmentbinding;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of a screen made of one list.
 */
public final class RecyclerBinding {
    public final RecyclerView recyclerView;

    public RecyclerBinding(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
