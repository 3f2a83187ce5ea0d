/*
 * Marker type for contact detail rows; it adds no members to ItemModel.
 */
package app.contacts.detail;

import app.items.ItemModel;

public interface ContactDetailItem extends ItemModel {
}
