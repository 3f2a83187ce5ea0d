package app.dock;

import android.os.Bundle;

/**
 * An entry of the dock: the app it starts, how it is shown, and the action tried when the app
 * cannot be started.
 */
public final class DockAction {
    public final CharSequence label;
    public final int iconResId;
    public final boolean selected;
    public final String packageName;
    public final String action;
    public final Bundle extras;

    public DockAction(CharSequence label, int iconResId, boolean selected, String packageName, String action, Bundle extras) {
        this.label = label;
        this.iconResId = iconResId;
        this.selected = selected;
        this.packageName = packageName;
        this.action = action;
        this.extras = extras;
    }
}
