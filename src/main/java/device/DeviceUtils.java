package device;

import androidx.fragment.app.Fragment;

import com.briledor.android.contacts.R;

/**
 * Device facts that a screen reads through its fragment.
 */
public final class DeviceUtils {
    public static boolean isTabletLayout(Fragment fragment) {
        return fragment.getResources().getBoolean(R.bool.isTablet);
    }
}
