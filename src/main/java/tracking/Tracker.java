package tracking;

import android.util.Pair;

import viewconfig.ViewConfig;
import viewconfig.ViewConfigRegistry;

/**
 * Switches the owner's registered view config to a view state.
 */
public final class Tracker {
    public static void track(int state, Object owner, boolean animate) {
        Pair<Object, ViewConfig> pair = ViewConfigRegistry.find(owner);
        if (pair != null) {
            pair.second.show(state, animate);
        }
    }
}
