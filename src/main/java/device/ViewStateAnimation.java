package device;

/**
 * How a view-state switch is shown: DEFAULT animates the views that change visibility.
 */
public enum ViewStateAnimation {
    DEFAULT
}
