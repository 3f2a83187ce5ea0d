/*
 * Tests DockViewModel on its own, outside the activity. One test covers how the notification badge
 * is chosen from the notifications in the shared store. The other covers how dock settings write
 * stream volumes under a mask. The badge helper fills the static store first, then builds a model
 * and asks it to update. Because the badge value is set asynchronously, the helper waits for it
 * before reading it.
 */
package com.briledor.android.module.docktablet;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.media.AudioManager;

import com.briledor.android.contacts.R;

import dock.NotificationBadge;

import java.util.Arrays;

import notifications.NotificationStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DockViewModelTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Replaces the whole store content each call, so consecutive calls within one test do not mix
     * notifications.
     */
    private NotificationBadge badgeFor(Object... notifications) {
        NotificationStore.notifications.clear();
        NotificationStore.notifications.addAll(Arrays.asList(notifications));
        DockViewModel model = new DockViewModel(app);
        model.updateNotificationBadge();
        DockScreen.await(() -> model.notificationBadge.getValue() != null);
        return (NotificationBadge) model.notificationBadge.getValue();
    }

    @Test
    public void newestEmailNotificationChoosesTheBadge() {
        // The 3000 ms notification is newest but comes from another package, so it does not count.
        // Among the email ones, id 2 at 2000 ms is newest and has no type, which is expected to
        // give kind 2 with the info drawable.
        NotificationBadge badge = badgeFor(DockScreen.notification("com.briledor.android.email", 1, 1000L, "TYPE_AUTHENTICATION_FAILED"), DockScreen.notification("com.briledor.android.email", 2, 2000L, null), DockScreen.notification("com.other.app", 3, 3000L, "TYPE_SENDING_FAILED"));
        assertEquals(2, badge.kind);
        assertEquals(Integer.valueOf(R.drawable.dock_tablet_ic_notification_badge_info), badge.drawableRes);

        // Here the authentication-failed email is newest at 3000 ms, so its error drawable is
        // chosen over the untyped one at 2000 ms.
        badge = badgeFor(DockScreen.notification("com.briledor.android.email", 1, 3000L, "TYPE_AUTHENTICATION_FAILED"), DockScreen.notification("com.briledor.android.email", 2, 2000L, null));
        assertEquals(Integer.valueOf(R.drawable.dock_tablet_ic_notification_badge_error), badge.drawableRes);
    }

    @Test
    public void applyDockSettingsSetsOnlyTheStreamsItsMaskKeeps() {
        AudioManager audio = app.getSystemService(AudioManager.class);
        for (int stream : new int[] {AudioManager.STREAM_MUSIC, AudioManager.STREAM_ALARM, AudioManager.STREAM_NOTIFICATION}) {
            audio.setStreamVolume(stream, 1, 0);
        }
        // All three streams start at 1, and the values 6, 5 and 4 are passed with mask 1 | 4. The
        // assertions expect only the alarm stream to move, to 5, while music and notification stay
        // at 1.
        DockViewModel.applyDockSettings(new DockViewModel(app), 6, 5, 4, 1 | 4);
        assertEquals(1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_ALARM));
        assertEquals(1, audio.getStreamVolume(AudioManager.STREAM_NOTIFICATION));
    }
}
