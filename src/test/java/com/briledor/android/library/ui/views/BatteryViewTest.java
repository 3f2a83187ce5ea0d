/*
 * Checks which drawable BatteryView puts in its icon for a range of percentages and while
 * charging, and checks the text of the percent label.
 */
package com.briledor.android.library.ui.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.briledor.android.contacts.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BatteryViewTest {
    @Test
    public void iconBucketsAreHalfOpenAndOutOfRangeShowsFull() {
        BatteryView view = new BatteryView(RuntimeEnvironment.getApplication(), null);
        ImageView icon = view.findViewById(R.id.iconBatteryImageView);
        // Each bucket includes its lower bound and excludes its upper one. So 19 still shows the
        // 20 icon and 20 shows the 30 icon, and 59 and 60 split the same way. -1 falls outside
        // every bucket and shows full.
        int[][] percentsAndIcons = {{0, R.drawable.ic_battery_20_white_48dp}, {19, R.drawable.ic_battery_20_white_48dp}, {20, R.drawable.ic_battery_30_white_48dp},
                {45, R.drawable.ic_battery_50_white_48dp}, {59, R.drawable.ic_battery_60_white_48dp}, {60, R.drawable.ic_battery_80_white_48dp},
                {89, R.drawable.ic_battery_90_white_48dp}, {90, R.drawable.ic_battery_full_white_48dp}, {-1, R.drawable.ic_battery_full_white_48dp}};
        for (int[] percentAndIcon : percentsAndIcons) {
            view.setPercent(percentAndIcon[0]);
            assertEquals("at " + percentAndIcon[0], percentAndIcon[1], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
        // Charging is turned on while the last percent, -1, is still set, which gives the charging
        // full icon. Setting 19 then gives the charging 20 icon and the label 19%.
        view.setCharging(true);
        assertEquals(R.drawable.ic_battery_charging_full_white_48dp, shadowOf(icon.getDrawable()).getCreatedFromResId());
        view.setPercent(19);
        assertEquals(R.drawable.ic_battery_charging_20_white_48dp, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals("19%", view.binding.labelView.getText().toString());
    }
}
