package devicestate;

import app.devicestate.DeviceState;

/**
 * Follows the device state that the monitor reads.
 */
public interface DeviceStateListener {
    void refreshVolume();

    void onVolumeChanged(DeviceState state);
}
