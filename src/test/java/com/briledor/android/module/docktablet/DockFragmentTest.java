/*
 * Drives the tablet dock activity through DockScreen and checks what the user sees and what each
 * tap starts. The tests cover the six app buttons and their labels, the clock, wifi, battery, help
 * and notification controls, the volume dialog and its do-not-disturb button, battery broadcasts
 * and the email notification badge. Each test builds a fresh DockScreen, which clears analytics
 * and started activities. What a test reads afterwards therefore comes only from its own clicks,
 * broadcasts or notifications. Asynchronous updates are waited for with DockScreen.await rather
 * than asserted at once.
 */
package com.briledor.android.module.docktablet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.briledor.android.contacts.R;
import com.briledor.android.module.docktablet.actions.ActionDockItemView;
import com.briledor.android.module.docktablet.notifications.DockNotificationListener;

import base.ControlsState;
import base.ControlsStateHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = DockScreen.TABLET)
public class DockFragmentTest {
    private static final int[] BUTTONS = {R.id.dockHomeActionDockItemView, R.id.dockSecondActionDockItemView, R.id.dockThirdDockItemView, R.id.dockFourthDockItemView, R.id.dockFifthDockItemView, R.id.dockSixthDockItemView};

    @Test
    public void dockShowsTheLoadedAppButtonsAndTheControls() {
        DockScreen dock = new DockScreen();
        List<String> labels = new ArrayList<>();
        for (int id : BUTTONS) {
            ActionDockItemView button = dock.view(id);
            // Each button is reduced to its action label plus markers for hidden and selected, so
            // one list comparison checks order, visibility and selection together.
            labels.add(button.dockAction.label + (button.isShown() ? "" : " (hidden)") + (button.dockAction.selected ? " (selected)" : ""));
        }
        // In the default controls state the sixth button is present but hidden, and the second one
        // is marked selected.
        assertEquals(Arrays.asList("Home", "Contacts (selected)", "Photos", "Internet", "E-mails", "Settings (hidden)"), labels);
        assertEquals("Photos", ((TextView) dock.view(R.id.dockThirdDockItemView).findViewById(R.id.dockItemActionTextView)).getText().toString());
        for (int id : new int[] {R.id.dockControlsTextClock, R.id.dockControlsHelpImageView, R.id.dockControlsWifiImageView, R.id.dockControlsVolumeImageView, R.id.dockControlsBatteryView, R.id.dockControlsNotificationsImageView}) {
            assertTrue(dock.view(id).isShown());
        }
    }

    @Test
    public void orangeStateShowsTheSixthButtonAndHelpOpensTheRemoteSupportApp() {
        // The controls state is a static field, so it is set before the dock is built for the
        // screen to come up in that state.
        ControlsStateHolder.state = ControlsState.ORANGE;
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.anydesk.anydeskandroid");
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.anydesk.anydeskandroid";
        info.activityInfo.name = "Main";
        // Registering a launcher activity for the remote-support package lets the package manager
        // resolve it, so the help click can start it instead of falling through to another target.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(launch, info);
        DockScreen dock = new DockScreen();
        assertTrue(dock.view(R.id.dockSixthDockItemView).isShown());
        assertTrue(dock.view(R.id.dockControlsHelpImageView).isShown());
        dock.view(R.id.dockControlsHelpImageView).performClick();
        assertEquals("com.anydesk.anydeskandroid", shadowOf(dock.app).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void appButtonLaunchesItsPackageAndLogsIt() {
        DockScreen dock = new DockScreen();
        dock.view(R.id.dockThirdDockItemView).performClick();
        Intent started = shadowOf(dock.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, started.getAction());
        assertEquals("com.briledor.android.gallery", started.getPackage());
        // A single app tap logs two events, a generic start followed by one named for the dock
        // slot. The first event carries the launched package as a parameter.
        assertEquals(Arrays.asList("start_app", "start_dock_photos"), dock.eventNames());
        assertEquals("com.briledor.android.gallery", dock.analytics().get(0).params.getString("package_name"));
    }

    @Test
    public void controlsOpenTheirSystemScreensAndLogThem() {
        DockScreen dock = new DockScreen();
        List<String> opened = new ArrayList<>();
        for (int id : new int[] {R.id.dockControlsTextClock, R.id.dockControlsWifiImageView, R.id.dockControlsBatteryView, R.id.dockControlsHelpImageView}) {
            dock.view(id).performClick();
            Intent started = shadowOf(dock.app).getNextStartedActivity();
            // Each entry is the started intent's action, followed by its data URI when there is
            // one, so the help entry shows both the VIEW action and the page it opens.
            opened.add(started.getAction() + (started.getData() != null ? " " + started.getData() : ""));
        }
        // The notifications control starts no activity that is read here. It is checked only
        // through the fifth logged event.
        dock.view(R.id.dockControlsNotificationsImageView).performClick();
        // The help control is clicked in this test without the remote-support app registered, and
        // it opens a web page instead.
        assertEquals(Arrays.asList("android.intent.action.SHOW_ALARMS", "android.settings.WIFI_SETTINGS", "android.intent.action.POWER_USAGE_SUMMARY", "android.intent.action.VIEW https://www.guides.example/tablet_fiches_pratiques/205"), opened);
        assertEquals(Arrays.asList("start_dock_clock", "start_dock_wifi", "start_dock_battery", "start_dock_briledor_help", "start_dock_status_bar"), dock.eventNames());
    }

    @Test
    public void volumeDialogBarSetsTheStreamVolumeAndDndButtonOpensItsSettings() {
        AudioManager audio = RuntimeEnvironment.getApplication().getSystemService(AudioManager.class);
        // The music stream is set to 3 before the dock opens, so the dialog's bar must pick it up
        // as its starting progress.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        DockScreen dock = new DockScreen();
        dock.view(R.id.dockControlsVolumeImageView).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        SeekBar music = dialog.findViewById(R.id.musicVolumeControlsSeekBar);
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), music.getMax());
        assertEquals(3, music.getProgress());
        // A D-pad right key moves the bar as a user would, one step from 3 to 4, and that step is
        // written straight to the music stream.
        music.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // The percentage label follows the system volume setting. It is refreshed only after this
        // change notification is delivered and the looper runs, hence the wait below.
        dock.app.getContentResolver().notifyChange(Settings.System.getUriFor("volume_music"), null);
        TextView percent = dialog.findViewById(R.id.percentMusicVolumeControlsTextView);
        DockScreen.await(() -> percent.getText().toString().equals("26%"));
        // With do-not-disturb off, the deactivate button stays GONE.
        assertEquals(View.GONE, dialog.findViewById(R.id.doNotDisturbDeactivateVolumeControlsButton).getVisibility());

        NotificationManager notifications = dock.app.getSystemService(NotificationManager.class);
        shadowOf(notifications).setNotificationPolicyAccessGranted(true);
        notifications.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_PRIORITY);
        // Access is granted just long enough to switch the filter to priority and then revoked.
        // The reopened dialog therefore sees do-not-disturb on while the app lacks policy access.
        shadowOf(notifications).setNotificationPolicyAccessGranted(false);
        dialog.dismiss();
        dock.view(R.id.dockControlsVolumeImageView).performClick();
        // Clearing started activities makes sure the activity read below comes from the button
        // click and not from reopening the dialog.
        shadowOf(dock.app).clearNextStartedActivities();
        dialog.findViewById(R.id.doNotDisturbDeactivateVolumeControlsButton).performClick();
        // With do-not-disturb on and no policy access, the deactivate button is expected to start
        // the system zen-mode settings activity.
        assertEquals("com.android.settings/.Settings$ZenModeSettingsActivity", shadowOf(dock.app).getNextStartedActivity().getComponent().flattenToShortString());
    }

    @Test
    public void batteryBroadcastChangesTheBatteryView() {
        DockScreen dock = new DockScreen();
        shadowOf(dock.app.getSystemService(BatteryManager.class)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 45);
        // The sticky battery-changed broadcast with AC power plugged triggers the dock's update.
        // The level it shows comes from the capacity property of 45 set just above.
        dock.app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC));
        TextView text = dock.view(R.id.textBatteryTextView);
        DockScreen.await(() -> text.getText().toString().equals("45%"));
        ImageView icon = dock.view(R.id.iconBatteryImageView);
        // A 45% level while charging is expected to show the charging icon drawn from the 50
        // resource.
        assertEquals(R.drawable.ic_battery_charging_50_white_48dp, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void postedEmailNotificationShowsTheBadgeAndItsRemovalHidesIt() {
        DockScreen dock = new DockScreen();
        View badge = dock.view(R.id.dockFifthDockItemView).findViewById(R.id.notificationBadgeDockItemActionView);
        assertEquals(View.GONE, badge.getVisibility());
        // The listener service is created separately from the dock. A posted notification reaches
        // the badge through the shared notification store and is applied asynchronously, hence the
        // waits.
        DockNotificationListener listener = Robolectric.setupService(DockNotificationListener.class);
        // An email notification of type sending-failed is expected to show the badge with the
        // error drawable.
        StatusBarNotification failed = DockScreen.notification("com.briledor.android.email", 1, 1000L, "TYPE_SENDING_FAILED");
        listener.onNotificationPosted(failed);
        DockScreen.await(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals(R.drawable.dock_tablet_ic_notification_badge_error, shadowOf(badge.getBackground()).getCreatedFromResId());
        // Removing the same notification empties the store again, and the badge goes back to GONE.
        listener.onNotificationRemoved(failed);
        DockScreen.await(() -> badge.getVisibility() == View.GONE);
    }
}
