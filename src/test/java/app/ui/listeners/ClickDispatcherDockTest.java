/*
 * Clicks dock buttons on a tablet-sized DockScreen and checks which intents they start and which
 * toasts they show. addActivity registers an activity with one intent filter in Robolectric's
 * package manager, so that intent resolution inside the app can find it.
 */
package app.ui.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.briledor.android.contacts.R;
import com.briledor.android.module.docktablet.DockScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = DockScreen.TABLET)
public class ClickDispatcherDockTest {
    private static void addActivity(DockScreen dock, String packageName, String action, String category, String scheme) {
        ShadowPackageManager packages = shadowOf(dock.app.getPackageManager());
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        packages.addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(action);
        // CATEGORY_DEFAULT is needed for an implicit intent passed to startActivity to match the
        // filter.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        if (category != null) filter.addCategory(category);
        if (scheme != null) filter.addDataScheme(scheme);
        try {
            packages.addIntentFilterForActivity(component, filter);
        } catch (Exception e) {
            // Wrapping the checked exception lets callers use addActivity without a throws clause,
            // while still failing the test.
            throw new AssertionError(e);
        }
    }

    @Test
    public void appThatCannotStartFallsBackToItsActionThenToTheToastAndHome() {
        DockScreen dock = new DockScreen();
        addActivity(dock, "com.briledor.android.gallery", "com.briledor.android.gallery.START", null, null);
        addActivity(dock, "com.android.launcher3", Intent.ACTION_MAIN, Intent.CATEGORY_HOME, null);
        // With checkActivities on, an intent that resolves to no registered activity throws
        // instead of being recorded, so only resolvable intents appear in getNextStartedActivity.
        shadowOf(dock.app).checkActivities(true);

        dock.view(R.id.dockThirdDockItemView).performClick();
        // The gallery button ends on the app's own START action and shows the Deprecated launch
        // mode toast.
        assertEquals("com.briledor.android.gallery.START", shadowOf(dock.app).getNextStartedActivity().getAction());
        assertEquals("Deprecated launch mode", ShadowToast.getTextOfLatestToast());

        dock.view(R.id.dockHomeActionDockItemView).performClick();
        // The home button shows the cannot-be-started toast and starts the registered HOME
        // activity.
        assertEquals("This application cannot be started", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(dock.app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void mailButtonOpensTheDefaultMailApp() {
        DockScreen dock = new DockScreen();
        addActivity(dock, "com.example.mail", Intent.ACTION_SENDTO, null, "mailto");
        dock.view(R.id.dockFifthDockItemView).performClick();
        assertEquals("com.example.mail", shadowOf(dock.app).getNextStartedActivity().getPackage());
        // The mail event is expected at index 1 of the names that DockScreen records, with one
        // earlier event before it.
        assertEquals("start_dock_mails", dock.eventNames().get(1));
    }
}
