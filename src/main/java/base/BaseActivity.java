package base;

import e.HostActivity;

import java.util.ArrayList;

/**
 * Base of the app's activities: keeps the views that follow the hosted menu fragments.
 */
public class BaseActivity extends HostActivity {
    public final ArrayList<MenuFragmentListener> menuFragmentListeners = new ArrayList<>();

    public final void addMenuFragmentListener(MenuFragmentListener listener) {
        menuFragmentListeners.add(listener);
    }

    public final void removeMenuFragmentListener(MenuFragmentListener listener) {
        menuFragmentListeners.remove(listener);
    }

    public void onFragmentStarted(MenuFragmentListener fragment) {
    }

    public void onFragmentResumed(MenuFragmentListener fragment) {
    }
}
