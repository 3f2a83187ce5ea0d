package app.contacts.detail;

import app.recycler.ItemListener;

/**
 * Callback for the photo row's edit icon.
 */
public interface PhotoItemListener extends ItemListener {
    void onEdit(PhotoDetailItemView photoDetailItemView);
}
