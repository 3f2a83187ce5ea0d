/*
 * Forwards each broadcast to the monitor's listener without reading the intent's content.
 */
package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.devicestate.DeviceStateMonitor;

/**
 * Passes battery broadcasts on to the monitor's listener while it is listening.
 */
public final class StateReceiver extends BroadcastReceiver {
    public final int kind;
    public final DeviceStateMonitor monitor;

    public StateReceiver(int kind, DeviceStateMonitor monitor) {
        this.kind = kind;
        this.monitor = monitor;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Both checks run on every broadcast, so broadcasts that arrive after listening stops, or
        // before a listener is set, are dropped.
        if (monitor.getListening() && monitor.listener != null) {
            monitor.listener.onIt();
        }
    }
}
