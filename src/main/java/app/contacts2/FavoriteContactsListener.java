/*
 * Callbacks for the favorites row: the heart flag its cells read, and favorite clicks.
 */
package app.contacts2;

import app.contacts4.AndroidContact;

import app.recycler.ItemListener;

public interface FavoriteContactsListener extends ItemListener {
    boolean isHeartEnabled();

    void onFavoriteClicked(AndroidContact androidContact);
}
