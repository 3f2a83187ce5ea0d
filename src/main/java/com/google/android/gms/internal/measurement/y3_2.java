package com.google.android.gms.internal.measurement;

import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;

import app.devicestate.DeviceStateMonitor;

/**
 * Settings observer of the device-state monitor: a settings change reaches the monitor's listener.
 */
public final class y3_2 extends ContentObserver {
    public final Object owner;

    public y3_2(Object owner) {
        this(owner, new Handler(Looper.getMainLooper()));
    }

    public y3_2(Object owner, Handler handler) {
        super(handler);
        this.owner = owner;
    }

    @Override
    public void onChange(boolean selfChange) {
        if (owner instanceof DeviceStateMonitor) {
            DeviceStateMonitor monitor = (DeviceStateMonitor) owner;
            if (monitor.getListening() && monitor.listener != null) {
                monitor.listener.onIt();
            }
        }
    }
}
