/*
 * Picks a ControlsState at startup: the first constant whose name starts with "briledor", or
 * BRILEDOR if none does. It then starts the holder's device-state monitor with this application,
 * makes the holder the monitor's listener, and stores the chosen state in the holder.
 */
package com.briledor.android.contacts;

import android.app.Application;

import base.ControlsState;
import base.ControlsStateHolder;

import app.devicestate.DeviceStateMonitor;

import enums.EnumEntries;

import iteration.EntryIterator;

import strings.StringUtils;

public final class ContactsApp extends Application {
    @Override
    public final void onCreate() {
        ControlsState controlsState;
        super.onCreate();
        ControlsStateHolder controlsStateHolder = ControlsStateHolder.INSTANCE;
        EnumEntries enumEntries = ControlsState.entries;
        enumEntries.getClass();
        // First state matching "briledor", otherwise BRILEDOR
        EntryIterator entryIterator = new EntryIterator(1, enumEntries);
        while (true) {
            if (!entryIterator.hasNext()) {
                controlsState = null;
                break;
            }
            ControlsState next = (ControlsState) entryIterator.next();
            if (StringUtils.startsWith(next.name(), "briledor")) {
                controlsState = next;
                break;
            }
        }

        // Fallback when no constant name starts with "briledor".
        if (controlsState == null) {
            controlsState = ControlsState.BRILEDOR;
        }

        // The state is stored last, once the monitor is running and wired to the holder.
        DeviceStateMonitor deviceStateMonitor = ControlsStateHolder.monitor;
        deviceStateMonitor.startMonitoring(this);
        deviceStateMonitor.listener = controlsStateHolder;
        ControlsStateHolder.state = controlsState;
    }
}
