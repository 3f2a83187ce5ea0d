package app.compat;

import android.content.Context;

import app.dock.DockAction;

/**
 * Source of the dock's actions.
 */
public final class ThrowableUtils {
    public static DockAction[] loadDockActions(Context context) {
        return new DockAction[0];
    }
}
