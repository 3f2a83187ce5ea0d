package app.messages;

import android.util.Pair;

import viewconfig.ViewConfig;
import viewconfig.ViewConfigRegistry;

/**
 * Switches every view config registered by the owner to a view state.
 */
public final class FragmentMessages {
    public static void show(Integer state, Object owner, boolean animate) {
        for (Pair<Object, ViewConfig> pair : ViewConfigRegistry.registrations) {
            if (pair.first == owner) {
                pair.second.show(state, animate);
            }
        }
    }
}
