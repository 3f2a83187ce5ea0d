/*
 * Keeps a snapshot of battery and stream-volume readings and lets callers watch for device
 * changes. readState fills the snapshot from the audio and battery services and replaces only
 * those fields through copy, so fields it does not read keep their earlier values. startMonitoring
 * registers the battery receiver, a system-settings observer and a default-network callback, and
 * network changes reach listener only while listening is true. setStreamVolume is static and needs
 * no instance.
 */
package app.devicestate

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.net.ConnectivityManager
import android.os.BatteryManager
import android.provider.Settings
import com.google.android.gms.internal.measurement.SettingsObserver
import base.ControlsStateHolder
import logging.Logger2
import receiver.StateReceiver

class DeviceStateMonitor {
    /**
     * Starting snapshot; each readState call derives the next one from the current value, so
     * fields it does not set carry over between calls.
     */
    var state = DeviceState(0, false, -1, 0, 0, 0, null, null, null)
    /**
     * The receiver and observer get this monitor, and both are registered only when
     * startMonitoring runs.
     */
    val receiver = StateReceiver(1, this)
    val settingsObserver = SettingsObserver(this)

    @JvmField var listener: ControlsStateHolder? = null
    /**
     * Set to true before any registration, so the network lambda may call listener as soon as the
     * callback is registered.
     */
    var listening = false

    init {
        Logger2.logger.log()
    }

    fun readState(context: Context): DeviceState {
        // Volumes are read for the alarm, music and notification streams, in that order.
        val volumeManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val volumes = intArrayOf(
            volumeManager.getStreamVolume(AudioManager.STREAM_ALARM),
            volumeManager.getStreamVolume(AudioManager.STREAM_MUSIC),
            volumeManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION)
        )
        val maxVolumeManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Maximum volumes use the same alarm, music, notification index order as volumes.
        val maxVolumes = intArrayOf(
            maxVolumeManager.getStreamMaxVolume(AudioManager.STREAM_ALARM),
            maxVolumeManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
            maxVolumeManager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION)
        )
        val batteryManager = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
        val batteryPercent = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
        // Registering with a null receiver returns the last sticky battery broadcast without
        // subscribing, or null if none exists.
        val batteryStatus = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        val isCharging = if (batteryStatus != null) {
            // A missing extra gives -1 and an unplugged device gives 0, so both count as not
            // charging; only AC, USB or wireless count as charging.
            val plugged = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)
            plugged == BatteryManager.BATTERY_PLUGGED_AC ||
                plugged == BatteryManager.BATTERY_PLUGGED_USB ||
                plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS
        } else {
            false
        }
        state = state.copy(
            batteryPercent = batteryPercent,
            isCharging = isCharging,
            musicVolume = volumes[1],
            alarmVolume = volumes[0],
            notificationVolume = volumes[2],
            maxMusicVolume = maxVolumes[1],
            maxAlarmVolume = maxVolumes[0],
            maxNotificationVolume = maxVolumes[2],
        )
        return state
    }

    fun startMonitoring(context: Context) {
        listening = true
        context.registerReceiver(receiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        context.contentResolver.registerContentObserver(Settings.System.CONTENT_URI, true, settingsObserver)
        val lambda = {
            if (listening) listener?.onIt()
        }
        // NetworkMonitor holds the context and callback target as shared state, so a later call
        // replaces those set by an earlier one.
        NetworkMonitor.context = context
        NetworkMonitor.onChange = lambda
        val manager: ConnectivityManager? = NetworkMonitor.connectivityManager()
        // With no connectivity manager, no network callback is registered, and only the battery
        // and settings sources stay active.
        if (manager != null) {
            manager.registerDefaultNetworkCallback(NetworkMonitor.networkCallback)
        }
    }

    companion object {
        @JvmStatic
        fun setStreamVolume(context: Context, streamType : Int, index : Int) {
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            if (streamType == AudioManager.STREAM_NOTIFICATION) {
                // Leave Do Not Disturb first when allowed, so the notification stream can change.
                val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                val interruptionFilter = notificationManager.currentInterruptionFilter
                // Nothing changes when the filter is already ALL or when policy access is missing;
                // the volume is set either way.
                if (interruptionFilter != NotificationManager.INTERRUPTION_FILTER_ALL) {
                    if (notificationManager.isNotificationPolicyAccessGranted) {
                        notificationManager.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_ALL)
                    }
                }
            }
            // FLAG_PLAY_SOUND asks the audio service to play a sound when the change is applied.
            audioManager.setStreamVolume(streamType, index, AudioManager.FLAG_PLAY_SOUND)
        }
    }

}
