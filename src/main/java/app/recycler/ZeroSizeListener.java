package app.recycler;

/**
 * Marks the listener of ZeroSizeView, which takes none.
 */
public interface ZeroSizeListener extends ItemListener {
}
