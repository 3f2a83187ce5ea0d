/*
 * Builds the dock entries from four parallel arrays read at the same index, one entry per package,
 * and marks as selected the entry whose package is the running app.
 */
package app.compat;

import android.content.Context;

import app.dock.DockAction;

import com.briledor.android.contacts.R;

/**
 * Source of the dock's actions: the home screen, then the apps of the family, then the settings.
 * The running app's own entry is the selected one.
 */
public final class DockActions {
    public static DockAction[] loadDockActions(Context context) {
        // All four arrays must list their entries in the same order. The loop takes its length
        // from packages alone, so a shorter labels, icons or actions array throws
        // ArrayIndexOutOfBoundsException.
        String[] packages = {"com.briledor.android.tablet.launcher", "com.briledor.android.contacts", "com.briledor.android.gallery", "com.briledor.android.browser", "com.briledor.android.email", "com.android.settings"};
        int[] labels = {R.string.dock_tablet_action_home, R.string.dock_tablet_action_contacts, R.string.dock_tablet_action_photos, R.string.dock_tablet_action_browser, R.string.dock_tablet_action_mails, R.string.dock_tablet_action_settings};
        int[] icons = {R.drawable.dock_tablet_ic_home, R.drawable.ic_contacts, R.drawable.dock_tablet_ic_photos, R.drawable.dock_tablet_ic_browser, R.drawable.dock_tablet_ic_mails, R.drawable.dock_tablet_ic_settings};
        String[] actions = {"com.briledor.android.tablet.launcher.START", "com.briledor.android.contacts.START", "com.briledor.android.gallery.START", "com.briledor.android.browser.START", "com.briledor.android.email.START", "android.settings.SETTINGS"};
        DockAction[] dockActions = new DockAction[packages.length];
        for (int i = 0; i < packages.length; i++) {
            // selected is true only where the package equals context.getPackageName(); run from
            // the second package, only index 1 is selected. Extras are always null.
            dockActions[i] = new DockAction(context.getString(labels[i]), icons[i], packages[i].equals(context.getPackageName()), packages[i], actions[i], null);
        }
        return dockActions;
    }
}
