package contacts.mobileactions;

import app.contacts4.AccountAction;
import app.recycler.ItemListener;

/**
 * Triggered when a mobile action is clicked
 */
public interface ActionClickListener extends ItemListener {

    /**
     * Receives the row view and the action of the clicked item.
     */
    public abstract void onActionClick(AccountActionsView view, AccountAction action);
}
