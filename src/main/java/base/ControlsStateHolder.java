package base;

import app.devicestate.DeviceStateMonitor;

import devicestate.DeviceStateListener;

import java.util.ArrayList;

/**
 * Process-wide controls state and the device-state monitor whose changes it fans out to its
 * observers.
 */
public final class ControlsStateHolder {
    public static final ControlsStateHolder INSTANCE = new ControlsStateHolder();
    public static ControlsState state;
    public static final DeviceStateMonitor monitor = new DeviceStateMonitor();
    public static final ArrayList<DeviceStateListener> observers = new ArrayList<>();

    public final void onIt() {
        for (DeviceStateListener observer : new ArrayList<>(observers)) {
            observer.refreshVolume();
        }
    }
}
