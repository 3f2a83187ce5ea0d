/*
 * Extends ItemListener with three callbacks, each given the originating MobileActionsItemView plus
 * either a Phone (two methods) or a ContactFieldItem (one).
 */
package contacts.mobileactions;

import app.contacts4.Phone;
import app.contacts.detail.ContactFieldItem;
import app.recycler.ItemListener;

public interface CallActionListener extends ItemListener {

    public abstract void onPhoneAction(MobileActionsItemView view, Phone phoneNumber);
    public abstract void onPhoneClicked(MobileActionsItemView view, Phone phoneNumber);
    public abstract void onEditRequested(MobileActionsItemView view, ContactFieldItem fieldItem);
}
