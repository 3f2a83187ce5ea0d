package dockcontrols;

/**
 * Receives the clicks of the dock's controls.
 */
public interface ControlsListener {
    void openHelp();

    void openBatterySettings();

    void openClock();

    void openWifiSettings();

    void showVolumeDialog();

    void openStatusBar();
}
