package menu;

import android.content.Intent;

import e.HostActivity;

/**
 * The menu frame of the app's screens under the name its subclasses use.
 */
public abstract class BriledorMenuFragment extends MenuFragment {
    public final HostActivity requireHostActivity() {
        return (HostActivity) requireActivity();
    }

    public final HostActivity hostActivity() {
        return getActivity() instanceof HostActivity ? (HostActivity) getActivity() : null;
    }

    public final void launchActivityForResult(int requestCode, Intent intent) {
        startActivityForResult(intent, requestCode);
    }
}
