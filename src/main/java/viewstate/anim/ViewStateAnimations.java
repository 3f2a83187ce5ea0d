package viewstate.anim;

import device.ViewStateAnimation;

/**
 * The animations a view-state switch can use.
 */
public final class ViewStateAnimations {
    public static final ViewStateAnimation DEFAULT = ViewStateAnimation.DEFAULT;
}
