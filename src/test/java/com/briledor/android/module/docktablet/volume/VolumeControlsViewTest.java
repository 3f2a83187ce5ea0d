/*
 * Tests that the alarm and notification bars in the dock's volume dialog write their own stream
 * only when the user moves them. Setting the progress from code must leave the stream alone, while
 * a key press must write it. The dialog is opened through the dock's volume control, and each bar
 * is exercised against its own stream in turn.
 */
package com.briledor.android.module.docktablet.volume;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.widget.SeekBar;

import com.briledor.android.contacts.R;
import com.briledor.android.module.docktablet.DockScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = DockScreen.TABLET)
public class VolumeControlsViewTest {
    @Test
    public void theAlarmAndNotificationBarsSetTheirOwnStreamOnlyWhenTheUserMovesThem() {
        DockScreen dock = new DockScreen();
        AudioManager audio = dock.app.getSystemService(AudioManager.class);
        dock.view(R.id.dockControlsVolumeImageView).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();

        int[][] barsAndStreams = {{R.id.alarmVolumeControlsSeekBar, AudioManager.STREAM_ALARM}, {R.id.notificationVolumeControlsSeekBar, AudioManager.STREAM_NOTIFICATION}};
        for (int[] barAndStream : barsAndStreams) {
            SeekBar bar = dialog.findViewById(barAndStream[0]);
            audio.setStreamVolume(barAndStream[1], 2, 0);
            // Progress set from code is not a user change. The stream stays at 2 even though the
            // bar now reads 5.
            bar.setProgress(5);
            assertEquals(2, audio.getStreamVolume(barAndStream[1]));
            // A D-pad right press counts as a user move by one step from 5, so the stream becomes
            // 6, not 3. The new value comes from the bar, not from the stream's old level.
            bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
            assertEquals(6, audio.getStreamVolume(barAndStream[1]));
        }
    }
}
