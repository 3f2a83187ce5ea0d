/*
 * Builds the controls strip of the tablet dock by inflating the controls layout and requiring six
 * children: battery, help, notifications, clock, volume and wifi. If any of them is missing, the
 * constructor throws. Each child gets its own ControlsClickListener tied to this view and told
 * apart by an index from 0 to 5. The global ControlsStateHolder state, read once at construction,
 * decides whether four of the controls are hidden, and one specific device gets a fixed clock text
 * size. listener is only stored and returned here.
 */
package com.briledor.android.module.docktablet.controls;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextClock;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji2.text.w_2;

import com.briledor.android.contacts.R;
import com.briledor.android.library.ui.views.BatteryView;

import base.ControlsStateHolder;
import base.ControlsState;

import controlsdock.ControlsClickListener;
import dockcontrols.ControlsListener;
import controlsdock.ControlsDockItemBinding;

import app.net.tls.ViewUtils;

public final class ControlsDockItemView extends ConstraintLayout {
    /**
     * Filled with four of the looked-up views once every lookup has succeeded; because it is
     * final, it is set exactly once per instance.
     */
    public final w_2 binding;

    public ControlsListener listener;

    /**
     * Required children are looked up in turn, and missingId holds the id being searched so the final
     * exception names the missing one. The clock and help views are not stored in binding.
     */
    public ControlsDockItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);

        LayoutInflater.from(context).inflate(R.layout.dock_tablet_view_controls, this);
        View view = this;
        // Lookups run in the order battery, help, notifications, clock, volume, wifi. The first
        // null ends the chain and jumps to the exception, with missingId naming that view.
        int missingId = R.id.dockControlsBatteryView;
        BatteryView batteryView = (BatteryView) ViewUtils.findViewByIdRecursive(view, R.id.dockControlsBatteryView);

        if (batteryView != null) {
            missingId = R.id.dockControlsHelpImageView;
            ImageView dockHelp = (ImageView) ViewUtils.findViewByIdRecursive(view, R.id.dockControlsHelpImageView);

            if (dockHelp != null) {
                missingId = R.id.dockControlsNotificationsImageView;
                ImageView dockNotifications = (ImageView) ViewUtils.findViewByIdRecursive(view, R.id.dockControlsNotificationsImageView);

                if (dockNotifications != null) {
                    missingId = R.id.dockControlsTextClock;
                    TextClock textClock = (TextClock) ViewUtils.findViewByIdRecursive(view, R.id.dockControlsTextClock);

                    if (textClock != null) {
                        missingId = R.id.dockControlsVolumeImageView;
                        ImageView dockVolume = (ImageView) ViewUtils.findViewByIdRecursive(view, R.id.dockControlsVolumeImageView);

                        if (dockVolume != null) {
                            missingId = R.id.dockControlsWifiImageView;
                            ImageView dockWifi = (ImageView) ViewUtils.findViewByIdRecursive(view, R.id.dockControlsWifiImageView);

                            if (dockWifi != null) {
                                w_2 controls = new w_2();
                                controls.n = batteryView;
                                controls.o = dockNotifications;
                                controls.p = dockVolume;
                                controls.q = dockWifi;
                                binding = controls;

                                setBackgroundColor(context.getColor(R.color.controlsDockBackground));
                                // The indices run 0 to 5 in the order clock, help, wifi, volume,
                                // battery, notifications. Keep each index paired with the same
                                // view when editing, since the listener tells the views apart only
                                // by this number.
                                textClock.setOnClickListener(new ControlsClickListener(this, 0));
                                dockHelp.setOnClickListener(new ControlsClickListener(this, 1));
                                dockWifi.setOnClickListener(new ControlsClickListener(this, 2));
                                dockVolume.setOnClickListener(new ControlsClickListener(this, 3));
                                batteryView.setOnClickListener(new ControlsClickListener(this, 4));
                                dockNotifications.setOnClickListener(new ControlsClickListener(this, 5));

                                // In one of the states only the clock and the battery stay visible.
                                ControlsState controlsState = ControlsStateHolder.state;
                                // The switch goes through a generated map from enum ordinal to
                                // case number. States not mapped to case 1 skip the switch and
                                // leave every control visible as inflated.
                                switch (ControlsDockItemBinding.$SwitchMap$controlstate$ControlsState[controlsState.ordinal()]) {
                                    case 1:
                                        dockHelp.setVisibility(View.GONE);
                                        dockWifi.setVisibility(View.GONE);
                                        dockVolume.setVisibility(View.GONE);
                                        dockNotifications.setVisibility(View.GONE);
                                        break;
                                }

                                // On one specific device model and brand, the clock size is forced
                                // in pixels: 40 in landscape and 50 otherwise. On every other
                                // device, the size from the layout stays.
                                if ("PixStarTouch".equals(Build.MODEL) && "Examplebrand".equals(Build.BRAND)) {
                                    textClock.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.isLandscape(this) ? 40 : 50);
                                    return;
                                }
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The message reports the resource name of the
        // id in missingId.
        throw new NullPointerException("Missing required view with ID: ".concat((view.getResources().getResourceName(missingId))));
    }

    public final ControlsListener getListener() {
        return listener;
    }

    public final void setListener(ControlsListener listener) {
        this.listener = listener;
    }
}
