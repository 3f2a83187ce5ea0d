package com.briledor.android.module.docktablet.volume;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.media.AudioManager;
import android.widget.SeekBar;
import android.widget.TextView;

import com.briledor.android.contacts.R;
import com.briledor.android.module.docktablet.DockFragment;
import com.briledor.android.module.docktablet.DockViewModel;

import app.devicestate.DeviceState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VolumeControlsViewTest {
    @Test
    public void eachBarSetsItsOwnStreamOnlyWhenTheUserMovesIt() {
        Application app = RuntimeEnvironment.getApplication();
        AudioManager audio = app.getSystemService(AudioManager.class);
        VolumeControlsView view = new VolumeControlsView(app, null);
        DockFragment fragment = new DockFragment();
        fragment.viewModel = new DockViewModel(app);
        view.setListener(fragment);
        view.applyDeviceInfo(new DeviceState(50, false, -1, 7, 1, 1, 15, 7, 7));
        assertEquals("46%", ((TextView) view.findViewById(R.id.percentMusicVolumeControlsTextView)).getText().toString());

        int[][] barsAndStreams = {{R.id.musicVolumeControlsSeekBar, AudioManager.STREAM_MUSIC}, {R.id.alarmVolumeControlsSeekBar, AudioManager.STREAM_ALARM}, {R.id.notificationVolumeControlsSeekBar, AudioManager.STREAM_NOTIFICATION}};
        for (int[] barAndStream : barsAndStreams) {
            SeekBar bar = view.findViewById(barAndStream[0]);
            audio.setStreamVolume(barAndStream[1], 2, 0);
            view.onProgressChanged(bar, 5, false);
            assertEquals(2, audio.getStreamVolume(barAndStream[1]));
            view.onProgressChanged(bar, 5, true);
            assertEquals(5, audio.getStreamVolume(barAndStream[1]));
        }
    }
}
