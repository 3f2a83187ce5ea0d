/*
 * Opens the dock activity in a known state and exposes what the dock tests read from it: views by
 * id, the logged analytics events and their names, hand-built status-bar notifications, and a
 * polling wait. The constructor clears the shared notification store before the activity starts.
 * It then waits until the first button has its action, and only after that drops the analytics
 * events and started activities produced while loading. Each test therefore sees only the effects
 * of its own steps.
 */
package com.briledor.android.module.docktablet;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.view.View;

import com.briledor.android.contacts.R;
import com.briledor.android.module.docktablet.actions.ActionDockItemView;
import com.google.android.gms.internal.measurement.m1_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import dock.DockActivity;
import notifications.NotificationStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The dock as the start opens it, with what the tests read from it. */
public final class DockScreen {
    public static final String TABLET = "w1280dp-h800dp-xlarge-land";

    public final Application app = RuntimeEnvironment.getApplication();
    public final DockActivity activity;

    public DockScreen() {
        // The store is static and outlives a single test, so it is emptied before the new activity
        // can read it.
        NotificationStore.notifications.clear();
        activity = Robolectric.buildActivity(DockActivity.class).setup().get();
        // Button actions arrive asynchronously. The home button having one is taken as the sign
        // that loading finished.
        await(() -> this.<ActionDockItemView>view(R.id.dockHomeActionDockItemView).dockAction != null);
        analytics().clear();
        // Done after the wait, so events and starts that happen while loading are discarded too.
        shadowOf(app).clearNextStartedActivities();
    }

    public <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    public List<m1_2> analytics() {
        return FirebaseAnalytics.getInstance(app).a_3.events;
    }

    public List<String> eventNames() {
        List<String> names = new ArrayList<>();
        for (m1_2 event : analytics()) names.add(event.name);
        return names;
    }

    /**
     * Package name doubles as the op package. With a non-null type, the type is put into the
     * notification extras under EXTRA_TYPE, which is the value the dock reads to choose the badge;
     * a null type leaves the extras without it.
     */
    public static StatusBarNotification notification(String packageName, int id, long postTime, String type) {
        Notification notification = new Notification();
        if (type != null) notification.extras.putString("EXTRA_TYPE", type);
        return new StatusBarNotification(packageName, packageName, id, null, 0, 0, 0, notification, Process.myUserHandle(), postTime);
    }

    public static void await(BooleanSupplier done) {
        // Polls up to 500 rounds of a 10 ms sleep followed by a main-looper idle, about five
        // seconds in all. The sleep lets background threads progress, and the idle runs what they
        // posted back to the main thread.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt turns into a test failure rather than a silent early exit.
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The condition is checked once more after the loop, so running out of rounds fails the
        // test.
        assertTrue(done.getAsBoolean());
    }
}
