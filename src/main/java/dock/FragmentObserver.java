/*
 * Observes the dock view model on behalf of the dock fragment. Kind 0 takes the array of dock
 * actions, assigns them to the six app buttons, then replays the current badge value. Any other
 * kind takes a badge value and applies it to each button whose action belongs to the e-mail app's
 * package. Badge values are either a NotificationBadge or a NotificationPresence; any other type
 * fails with a ClassCastException.
 */
package dock;

import android.view.View;

import androidx.lifecycle.Observer;

import app.bindings.ServiceProvider;
import app.dock.DockAction;

import com.briledor.android.contacts.R;
import com.briledor.android.module.docktablet.DockFragment;
import com.briledor.android.module.docktablet.DockView;
import com.briledor.android.module.docktablet.actions.ActionDockItemView;

/**
 * Kind 0 gives the dock actions to the six app buttons in order; kind 1 shows or hides the badge
 * on the e-mail app's button. Values that arrive while the fragment has no dock view are dropped.
 */
public final class FragmentObserver implements Observer<Object> {
    public final DockFragment fragment;
    public final int kind;

    public FragmentObserver(DockFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (fragment.dockBinding == null) {
            return;
        }
        ServiceProvider binding = ((DockView) fragment.dockBinding.view).binding;
        // This order decides which action goes to which button: actions[0] goes to the first item,
        // actions[1] to the second, and so on.
        ActionDockItemView[] items = {(ActionDockItemView) binding.launcherProvider, (ActionDockItemView) binding.executorProvider, (ActionDockItemView) binding.cacheProvider, (ActionDockItemView) binding.storageProvider, (ActionDockItemView) binding.settingsProvider, (ActionDockItemView) binding.loggerProvider};
        if (kind == 0) {
            DockAction[] actions = (DockAction[]) value;
            for (int i = 0; i < items.length; i++) {
                // Buttons past the end of the array get null, which clears any action they had.
                // Actions beyond the sixth are ignored. For example, three actions leave buttons
                // four to six with null.
                items[i].setDockAction(i < actions.length ? actions[i] : null);
            }
            // A badge that arrived before the buttons had their actions is applied now.
            Object badgeValue = fragment.viewModel.notificationBadge.getValue();
            if (badgeValue != null) {
                new FragmentObserver(fragment, 1).onChanged(badgeValue);
            }
            return;
        }
        // badge stays null when nothing should change. Zero means hide the badge; any other value
        // is the drawable to show. A NotificationPresence with a notification posted leaves the
        // badge as it is.
        Integer badge = null;
        if (value instanceof NotificationBadge) {
            NotificationBadge event = (NotificationBadge) value;
            // Any kind other than 2 hides the badge. For kind 2, a null drawableRes leaves badge
            // null, so the method returns without changing anything.
            if (event.kind != 2) {
                badge = 0;
            } else {
                badge = event.drawableRes;
            }
        } else if (!((NotificationPresence) value).anyNotification) {
            badge = 0;
        }
        if (badge == null) {
            return;
        }
        for (ActionDockItemView item : items) {
            DockAction action = item.dockAction;
            if (action != null && action.packageName.equals("com.briledor.android.email")) {
                View badgeView = item.findViewById(R.id.notificationBadgeDockItemActionView);
                // The background is set only for a drawable to show; hiding the badge keeps its
                // old background.
                if (badge != 0) {
                    badgeView.setBackgroundResource(badge);
                }
                badgeView.setVisibility(badge != 0 ? View.VISIBLE : View.GONE);
            }
        }
    }
}
