package dockactions;

/**
 * Receiver of the dock's app buttons; the dock view that holds them.
 */
public interface DockActionListener {
}
