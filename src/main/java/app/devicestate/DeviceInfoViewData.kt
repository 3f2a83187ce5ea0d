package app.devicestate

/**
 * The device state under the name the volume dialog reads it by.
 */
typealias DeviceInfoViewData = DeviceState
