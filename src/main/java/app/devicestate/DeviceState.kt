package app.devicestate

/**
 * Battery and volume state of the device as the monitor last read it.
 */
data class DeviceState(
    val batteryPercent: Int,
    val isCharging: Boolean,
    val wifiLevel: Int,
    val musicVolume: Int,
    val alarmVolume: Int,
    val notificationVolume: Int,
    val maxMusicVolume: Int?,
    val maxAlarmVolume: Int?,
    val maxNotificationVolume: Int?,
) {
    // The volume dialog reads the volumes as bar steps and the maxima as step counts.
    val musicStep: Int get() = musicVolume
    val alarmStep: Int get() = alarmVolume
    val notificationStep: Int get() = notificationVolume
    val musicSteps: Int? get() = maxMusicVolume
    val alarmSteps: Int? get() = maxAlarmVolume
    val notificationSteps: Int? get() = maxNotificationVolume
}
