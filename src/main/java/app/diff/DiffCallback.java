package app.diff;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import items.ItemModel;

/**
 * Compares two lists of row models: the same row when the stable ids match, the same content when
 * isSameAs holds. Null entries (footers) match only each other.
 */
public final class DiffCallback extends DiffUtil.Callback {
    public final List<?> oldList;
    public final List<?> newList;

    public DiffCallback(List<?> oldList, List<?> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        Object oldItem = oldList.get(oldPosition);
        Object newItem = newList.get(newPosition);
        if (oldItem == null || newItem == null) {
            return oldItem == newItem;
        }
        return ((ItemModel) oldItem).getStableId() == ((ItemModel) newItem).getStableId();
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        Object oldItem = oldList.get(oldPosition);
        Object newItem = newList.get(newPosition);
        if (oldItem == null || newItem == null) {
            return oldItem == newItem;
        }
        return ((ItemModel) oldItem).isSameAs((ItemModel) newItem);
    }
}
