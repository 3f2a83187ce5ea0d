package viewstate.anim;

import device.DeviceState;

/**
 * The animations a view-state switch can use.
 */
public final class ViewStateAnimations {
    public static final DeviceState DEFAULT = DeviceState.DEFAULT;
}
