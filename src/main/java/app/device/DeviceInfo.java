/*
 * Tells whether the screen's size class is at least large, by masking screenLayout and comparing
 * the result with the large constant.
 */
package app.device;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Facts about the device's screen.
 */
public final class DeviceInfo {
    public static boolean isLargeDisplay(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
