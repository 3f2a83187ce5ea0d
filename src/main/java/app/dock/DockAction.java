package app.dock;

/**
 * An entry of the dock.
 */
public final class DockAction {
}
