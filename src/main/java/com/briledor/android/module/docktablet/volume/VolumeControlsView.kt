/*
 * A layout with three seek bars and percent labels for music, alarm and notification volume, plus
 * a do-not-disturb notice and a button. Construction inflates the layout into this view and looks
 * up every required child, failing with the resource name if one is absent. It then wires the bars
 * back to this view. Device data comes in through applyDeviceInfo, which sets step counts before
 * steps, and user drags go out through onProgressChanged to the dock view model.
 */
package com.briledor.android.module.docktablet.volume

import android.app.NotificationManager
import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import app.bindings.SeekBarPanelBinding
import app.devicestate.DeviceInfoViewData
import app.net.tls.ViewUtils
import app.ui.listeners.ClickDispatcher
import listeners.ConsumeTouchListener
import volumedialog.VolumeChangeListener
import com.briledor.android.contacts.R
import com.briledor.android.module.docktablet.DockFragment
import com.briledor.android.module.docktablet.DockViewModel

class VolumeControlsView(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0), SeekBar.OnSeekBarChangeListener {
    private val binding: SeekBarPanelBinding

    /**
     * This block runs before the step properties below are declared, so it only builds the binding
     * and wires listeners. The bars and percent labels are first filled by the second init block.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.dock_tablet_view_volume, this)

        // The nullable cast turns a missing view into null for the elvis branch, but a view of the
        // wrong type still throws ClassCastException.
        val alarmSeekBar = ViewUtils.findViewByIdRecursive(this, R.id.alarmVolumeControlsSeekBar) as AppCompatSeekBar?
            ?: missing(R.id.alarmVolumeControlsSeekBar)

        val doNotDisturbInfoView = ViewUtils.findViewByIdRecursive(this, R.id.doNotDisturbActivatedInfoVolumeControlsTextView) as TextView?
            ?: missing(R.id.doNotDisturbActivatedInfoVolumeControlsTextView)

        val doNotDisturbButton = ViewUtils.findViewByIdRecursive(this, R.id.doNotDisturbDeactivateVolumeControlsButton) as Button?
            ?: missing(R.id.doNotDisturbDeactivateVolumeControlsButton)

        // The labels are only required to be present.
        ViewUtils.findViewByIdRecursive(this, R.id.labelAlarmVolumeControlsTextView) as TextView?
            ?: missing(R.id.labelAlarmVolumeControlsTextView)

        ViewUtils.findViewByIdRecursive(this, R.id.labelMusicVolumeControlsTextView) as TextView?
            ?: missing(R.id.labelMusicVolumeControlsTextView)

        ViewUtils.findViewByIdRecursive(this, R.id.labelNotificationVolumeControlsTextView) as TextView?
            ?: missing(R.id.labelNotificationVolumeControlsTextView)

        val musicSeekBar = ViewUtils.findViewByIdRecursive(this, R.id.musicVolumeControlsSeekBar) as AppCompatSeekBar?
            ?: missing(R.id.musicVolumeControlsSeekBar)

        val notificationSeekBar = ViewUtils.findViewByIdRecursive(this, R.id.notificationVolumeControlsSeekBar) as AppCompatSeekBar?
            ?: missing(R.id.notificationVolumeControlsSeekBar)

        val alarmPercentView = ViewUtils.findViewByIdRecursive(this, R.id.percentAlarmVolumeControlsTextView) as TextView?
            ?: missing(R.id.percentAlarmVolumeControlsTextView)

        val musicPercentView = ViewUtils.findViewByIdRecursive(this, R.id.percentMusicVolumeControlsTextView) as TextView?
            ?: missing(R.id.percentMusicVolumeControlsTextView)

        val notificationPercentView = ViewUtils.findViewByIdRecursive(this, R.id.percentNotificationVolumeControlsTextView) as TextView?
            ?: missing(R.id.percentNotificationVolumeControlsTextView)

        binding = SeekBarPanelBinding(
            alarmSeekBar,
            doNotDisturbInfoView,
            doNotDisturbButton,
            musicSeekBar,
            notificationSeekBar,
            alarmPercentView,
            musicPercentView,
            notificationPercentView
        )
        elevation = context.resources.getDimension(R.dimen.default_padding_x0_25)
        binding.secondarySeekBar.setOnSeekBarChangeListener(this)
        binding.primarySeekBar.setOnSeekBarChangeListener(this)
        binding.tertiarySeekBar.setOnSeekBarChangeListener(this)
        setOnTouchListener(ConsumeTouchListener())
        binding.titleView.paintFlags = binding.titleView.paintFlags.or(Paint.UNDERLINE_TEXT_FLAG)
        binding.actionButton.setOnClickListener(ClickDispatcher(7, context))
    }

    /**
     * Returning Nothing lets each elvis lookup be typed as non-null. The exception message carries
     * the resource name of the absent id.
     */
    private fun missing(id: Int): Nothing {
        throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
    }

    /**
     * Each step setter stores the value and refreshes its bar and label using the matching step
     * count, so the count should be set first. Music pairs secondarySeekBar with detailView.
     */
    var musicStep: Int = 0
        set(step) {
            field = step
            updateSeekBar(
                binding.secondarySeekBar,
                binding.detailView,
                step,
                musicSteps
            )
        }

    var alarmStep: Int = 0
        set(step) {
            field = step
            updateSeekBar(
                binding.primarySeekBar,
                binding.subtitleView,
                step,
                alarmSteps
            )
        }

    var notificationStep: Int = 0
        set(step) {
            field = step
            updateSeekBar(
                binding.tertiarySeekBar,
                binding.footerView,
                step,
                notificationSteps
            )
        }

    /**
     * Setting a count only changes the bar's max. The percent label keeps its old text until the
     * matching step is set again.
     */
    var musicSteps: Int = 0
        set(steps) {
            field = steps
            binding.secondarySeekBar.max = steps
        }

    var alarmSteps: Int = 0
        set(steps) {
            field = steps
            binding.primarySeekBar.max = steps
        }

    var notificationSteps: Int = 0
        set(steps) {
            field = steps
            binding.tertiarySeekBar.max = steps
        }

    /**
     * This block is placed after the count properties, so the setters see counts of 0. The labels
     * are cleared, and progress becomes 0 only if 0 lies within the bar's range.
     */
    init {
        musicStep = DEFAULT_STEP
        alarmStep = DEFAULT_STEP
        notificationStep = DEFAULT_STEP
    }

    var listener: VolumeChangeListener? = null

    fun applyDeviceInfo(deviceInfoViewData: DeviceInfoViewData) {
        // Counts are applied before steps so that each step is range-checked against the new max.
        // A null count keeps the previous one.
        deviceInfoViewData.musicSteps?.let { musicSteps = it }
        deviceInfoViewData.alarmSteps?.let { alarmSteps = it }
        deviceInfoViewData.notificationSteps?.let { notificationSteps = it }
        musicStep = deviceInfoViewData.musicStep
        alarmStep = deviceInfoViewData.alarmStep
        notificationStep = deviceInfoViewData.notificationStep

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // The notification bar is enabled, with the notice and button hidden, when no interruption
        // filter is active or the app may change the notification policy. Otherwise the bar is
        // disabled and the notice is shown.
        if (manager.currentInterruptionFilter == NotificationManager.INTERRUPTION_FILTER_ALL ||
            manager.isNotificationPolicyAccessGranted
        ) {
            binding.tertiarySeekBar.isEnabled = true
            ViewUtils.hideView(binding.titleView)
            ViewUtils.hideView(binding.actionButton)
        } else {
            binding.tertiarySeekBar.isEnabled = false
            ViewUtils.showView(binding.titleView)
            ViewUtils.showView(binding.actionButton)
        }
    }

    override fun onProgressChanged(
        seekBar: SeekBar,
        progress: Int,
        fromUser: Boolean
    ) {
        // Programmatic changes are ignored, so a step setter moving a bar does not send the value
        // back to the view model.
        if (!fromUser) return
        when (seekBar) {
            // Each bar passes its progress in its own argument slot, with null in the other two. A
            // listener that is not a DockFragment throws ClassCastException.
            binding.secondarySeekBar -> listener?.let { DockViewModel.applyDockSettings((it as DockFragment).viewModel, progress, null, null, 6) }
            binding.primarySeekBar -> listener?.let { DockViewModel.applyDockSettings((it as DockFragment).viewModel, null, progress, null, 5) }
            binding.tertiarySeekBar -> listener?.let { DockViewModel.applyDockSettings((it as DockFragment).viewModel, null, null, progress, 3) }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }

    companion object {
        const val DEFAULT_STEP = 0
        @JvmStatic
        fun updateSeekBar(
            seekBar: SeekBar,
            percentView: TextView,
            step: Int,
            steps: Int
        ) {
            // A non-positive count leaves max unchanged and blanks the label. The percent uses
            // integer division: step 3 of 7 gives 300 / 7 = 42, shown as 42%.
            if (steps > 0) {
                seekBar.max = steps
                percentView.text = ("" + step * 100 / steps) + "%"
            } else {
                percentView.text = ""
            }
            // An out-of-range step leaves progress unchanged, while the label still shows that
            // step's percentage.
            if (step in seekBar.min..seekBar.max) {
                seekBar.progress = step
            }
        }
    }
}
