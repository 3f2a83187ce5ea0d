/*
 * Click handler for a contact line row that routes the click by the action code given at
 * construction. Code 0 reports a row click and any other code reports a heart click to the owner's
 * listener.
 */
package app.contacts2;

import android.view.View;

import app.contacts4.AndroidContact;

public final class ContactClickListener implements View.OnClickListener {
    public final int clickAction;
    public final ContactLineItemView owner;

    public ContactClickListener(ContactLineItemView owner, int clickAction) {
        this.clickAction = clickAction;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.clickAction) {
            case 0: {
                // A click before the owner is bound to a contact, or with no listener set, is
                // ignored.
                AndroidContact contact = owner.contact;
                if (contact != null) {
                    ContactLineListener listener = owner.getListener();
                    if (listener != null) {
                        listener.onItemClicked(owner, contact);
                    }
                }
                break;
            }
            default: {
                // The contact is read at click time, so a recycled row reports whatever contact it
                // was last bound to.
                AndroidContact contact = owner.contact;
                if (contact != null) {
                    ContactLineListener listener = owner.getListener();
                    if (listener != null) {
                        listener.onHeartClicked(owner, contact);
                    }
                }
                break;
            }
        }
    }
}
