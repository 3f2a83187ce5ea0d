package fragments;

import menu.MenuFragment;

/**
 * The menu frame of the app's screens under the name the preference screens use.
 */
public abstract class MenuBaseFragment extends MenuFragment {
}
