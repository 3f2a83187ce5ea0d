package dock;

import dockcontrols.ControlsListener;

/**
 * What the dock's host does for each control: the six system surfaces the dock opens, as its
 * controls ask for them.
 */
public interface RequestPermissionsEvent extends ControlsListener {
}
