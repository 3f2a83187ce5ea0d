package fragments;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

/**
 * A fragment is embedded when another screen's fragment hosts it, rather than its activity's
 * navigation host.
 */
public final class FragmentModes {
    public static boolean isEmbedded(Fragment fragment) {
        Fragment parent = fragment.getParentFragment();
        return parent != null && !(parent instanceof NavHostFragment);
    }
}
