package app.contacts.detail;

import app.recycler.ItemListener;

/**
 * Callback for the photo row's edit icon; it declares nothing beyond ItemListener.
 */
public interface PhotoItemListener extends ItemListener {
    void onEdit(PhotoDetailItemView photoDetailItemView);
}
