package app.items;

/**
 * A row model of the contact detail list: its id, whether another row is the same row (overlaps)
 * and whether it shows the same content (isSameItem). It is also a list ItemModel.
 */
public interface ItemModel extends items.ItemModel {
    long getId();

    boolean isSameItem(ItemModel item);

    default boolean overlaps(ItemModel item) {
        return getId() == item.getId();
    }

    @Override
    default long getStableId() {
        return getId();
    }

    @Override
    default boolean isSameAs(items.ItemModel other) {
        return other instanceof ItemModel && isSameItem((ItemModel) other);
    }
}
