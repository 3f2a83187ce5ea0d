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
)
