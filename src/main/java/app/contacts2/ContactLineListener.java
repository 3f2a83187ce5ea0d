package app.contacts2;

import app.contacts4.AndroidContact;

import app.recycler.ItemListener;

/**
 * Row callbacks. isHeartEnabled also selects which name form the row shows.
 */
public interface ContactLineListener extends ItemListener {
    boolean isHeartEnabled();

    void onHeartClicked(ContactLineItemView view, AndroidContact contact);

    void onItemClicked(ContactLineItemView view, AndroidContact contact);
}
