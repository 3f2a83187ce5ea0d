/*
 * One listener class serves all the dock controls: each control gets an instance holding its own
 * index, and a click calls the matching ControlsListener method.
 */
package controlsdock;

import android.view.View;

import com.briledor.android.module.docktablet.controls.ControlsDockItemView;

import dockcontrols.ControlsListener;

/**
 * Click on one of the dock's controls: 0 clock, 1 help, 2 wi-fi, 3 volume, 4 battery,
 * 5 notifications.
 */
public final class ControlsClickListener implements View.OnClickListener {
    public final ControlsDockItemView view;
    public final int index;

    public ControlsClickListener(ControlsDockItemView view, int index) {
        this.view = view;
        this.index = index;
    }

    @Override
    public void onClick(View clicked) {
        // The listener is read at click time, so a listener set after the click handlers were
        // attached is still used. With none set, the click does nothing.
        ControlsListener listener = view.listener;
        if (listener == null) {
            return;
        }
        switch (index) {
            case 0:
                listener.openClock();
                break;
            case 1:
                listener.openHelp();
                break;
            case 2:
                listener.openWifiSettings();
                break;
            case 3:
                listener.showVolumeDialog();
                break;
            case 4:
                listener.openBatterySettings();
                break;
            // Every index other than 0 to 4, not only 5, opens the status bar.
            default:
                listener.openStatusBar();
                break;
        }
    }
}
