/*
 * Shows a battery icon with a percentage label on a circular, clickable background. The
 * constructor inflates the layout, binds the icon and label, and picks raw-pixel text sizes by
 * device and orientation. setPercent and setCharging store their value and then redraw through
 * updateIcon, which chooses one of seven drawables from the charging flag and the percent band.
 */
package com.briledor.android.library.ui.views;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.bindings.IconLabelBinding;

import app.net.tls.ViewUtils;

import com.briledor.android.contacts.R;

import kotlin.jvm.internal.Intrinsics;

public final class BatteryView extends androidx.constraintlayout.widget.ConstraintLayout {
  public final IconLabelBinding binding;

  public boolean charging;
  public int percent;

  public BatteryView(Context context, AttributeSet attrs) {
    super(context, attrs, 0);

    // Starts at 100, but nothing is drawn from it until a setter runs, so the layout's own icon
    // and text show first.
    percent = 100;

    Intrinsics.checkNotNullParameter(context, "context");

    LayoutInflater.from(context).inflate(R.layout.common_view_battery, this);

    final ImageView iconBatteryImageView = (ImageView) ViewUtils.findViewByIdRecursive(this, R.id.iconBatteryImageView);

    // Both child views are required; a missing one fails construction with a NullPointerException
    // naming the resource.
    if (iconBatteryImageView == null) {
      String resourceName = getResources().getResourceName(R.id.iconBatteryImageView);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    ImageView iconView = iconBatteryImageView;
    TextView textBatteryTextView = (TextView) ViewUtils.findViewByIdRecursive(this, R.id.textBatteryTextView);
    if (textBatteryTextView == null) {
      String resourceName = getResources().getResourceName(R.id.textBatteryTextView);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    TextView labelView = textBatteryTextView;
    this.binding = new IconLabelBinding(iconView, labelView);

    this.setBackground(context.getDrawable(R.drawable.selectable_item_background_circle));
    this.setClickable(true);

    // One specific model and brand gets smaller text and a 30 px icon height, set on the icon's
    // existing layout params; the sizes are raw pixels, so they do not scale with screen density.
    if ("PixStarTouch".equals(Build.MODEL) && "Briledor".equals(Build.BRAND)) {
      labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.isLandscape(this) ? 15 : 20);
      ViewGroup.LayoutParams params = iconView.getLayoutParams();

      params.height = 30;
    } else {
      // Other devices use 25 px in portrait and 20 px in landscape.
      labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, !ViewUtils.isLandscape(this) ? 25 : 20);
    }
  }

  public final void updateIcon() {

    IconLabelBinding binding = this.binding;

    binding.labelView.setText(this.percent + "%");
    int resId;

    // Bands are half-open: [0,20), [20,30), [30,50), [50,60), [60,80), [80,90), then full. For
    // example, 45 picks the 50 icon and 95 the full one, and a negative value also falls through
    // to full.
    if (this.charging) {
      resId = this.percent >= 0 && this.percent < 20 ? R.drawable.ic_battery_charging_20_white_48dp
              : 20 <= this.percent && this.percent < 30 ? R.drawable.ic_battery_charging_30_white_48dp : 30 <= this.percent && this.percent < 50 ? R.drawable.ic_battery_charging_50_white_48dp : 50 <= this.percent
              && this.percent < 60 ? R.drawable.ic_battery_charging_60_white_48dp : 60 <= this.percent && this.percent < 80 ? R.drawable.ic_battery_charging_80_white_48dp : 80 <= this.percent && this.percent < 90 ? R.drawable.ic_battery_charging_90_white_48dp
              : R.drawable.ic_battery_charging_full_white_48dp;
    } else {
      resId = this.percent >= 0 && this.percent < 20 ? R.drawable.ic_battery_20_white_48dp
              : 20 <= this.percent && this.percent < 30 ? R.drawable.ic_battery_30_white_48dp : 30 <= this.percent && this.percent < 50 ? R.drawable.ic_battery_50_white_48dp : 50 <= this.percent && this.percent < 60 ? R.drawable.ic_battery_60_white_48dp
              : 60 <= this.percent && this.percent < 80 ? R.drawable.ic_battery_80_white_48dp : 80 <= this.percent && this.percent < 90 ? R.drawable.ic_battery_90_white_48dp : R.drawable.ic_battery_full_white_48dp;
    }

    binding.iconView.setImageResource(resId);
  }

  public final int getPercent() {
    return percent;
  }

  public final void setCharging(boolean value) {
    this.charging = value;
    this.updateIcon();
  }

  public final void setPercent(int value) {
    this.percent = value;
    this.updateIcon();
  }
}
