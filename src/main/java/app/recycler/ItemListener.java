package app.recycler;

/**
 * Marks the listeners of the list rows; each row view casts it to its own listener type.
 */
public interface ItemListener {
}
