package dock;

/**
 * What the dock's host does for each control: the six system surfaces the dock opens.
 */
public interface RequestPermissionsEvent {
    void openHelp();

    void openBatterySettings();

    void openClock();

    void openWifiSettings();

    void showVolumeDialog();

    void openStatusBar();
}
