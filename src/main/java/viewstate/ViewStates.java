package viewstate;

import viewconfig.ViewConfigRegistry;

/**
 * Registers a built set of view states and shows its initial state.
 */
public final class ViewStates {
    public static void apply(ViewStateBuilder builder) {
        builder.defaultFlags = builder.initialState;
        ViewConfigRegistry.register(builder);
    }
}
