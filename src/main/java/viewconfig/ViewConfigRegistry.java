package viewconfig;

import android.util.Pair;

import java.util.ArrayList;

/**
 * The registered view configs, each paired with its owner (an activity or a fragment).
 */
public final class ViewConfigRegistry {
    public static final ArrayList<Pair<Object, ViewConfig>> registrations = new ArrayList<>();

    public static void register(ViewConfig config) {
        registrations.add(new Pair<>(config.owner, config));
        config.show(config.defaultFlags, false);
    }

    public static Pair<Object, ViewConfig> find(Object owner) {
        for (Pair<Object, ViewConfig> pair : registrations) {
            if (pair.first == owner) {
                return pair;
            }
        }
        return null;
    }
}
