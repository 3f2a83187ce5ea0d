package items;

/**
 * A row model of the lists: a stable id for the adapter, and whether another model shows the same
 * content.
 */
public interface ItemModel {
    long getStableId();

    boolean isSameAs(ItemModel other);

    default boolean overlaps(ItemModel other) {
        return getStableId() == other.getStableId();
    }
}
