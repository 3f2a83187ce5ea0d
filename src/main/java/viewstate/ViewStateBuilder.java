package viewstate;

import android.view.ViewGroup;

import device.ViewStateAnimation;
import viewconfig.ViewConfig;

/**
 * A screen's view states being set up: the views of each state, the state shown first and the
 * animation of later switches. ViewStates.apply registers it.
 */
public final class ViewStateBuilder extends ViewConfig {
    public int initialState;
    public ViewStateAnimation animation;

    public ViewStateBuilder(Object owner, ViewGroup root) {
        super(owner, root);
    }

    public void addView(int state, int viewId) {
        add(state, viewId);
    }
}
