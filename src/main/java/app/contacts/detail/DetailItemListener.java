package app.contacts.detail;

import app.recycler.ItemListener;

/**
 * Adds nothing to ItemListener. ContactDetailsView implements it, so an account picker row can
 * report selections back to it.
 */
public interface DetailItemListener extends ItemListener {
}
