/*
 * Wraps the contact's photo and its edit state as a list item whose id stays fixed while its
 * content comparison covers both fields.
 */
package app.contacts.detail;

import java.util.Objects;

import app.contacts4.Photo;
import app.items.ItemModel;
import app.ui.UiUtils;

public final class PhotoContactItem implements ContactDetailItem {
    public final Photo contact;
    public final EditState editState;
    public final long itemId;
    public PhotoContactItem(Photo contact, EditState editState) {
        this.contact = contact;
        this.editState = editState;
        // The id is hashed from a fixed string, not from the photo, so the row keeps the same id
        // when the photo or its state changes.
        this.itemId = UiUtils.stringHash("PhotoContactItem");
    }

    @Override
    public final long getId() {
        return itemId;
    }

    @Override
    public final boolean isSameItem(ItemModel item) {
        // A content match needs equal photos, compared null-safely by Objects.equals, and the same
        // edit state; any other item type never matches.
        if (item instanceof PhotoContactItem) {
            PhotoContactItem compared = (PhotoContactItem) item;
            return Objects.equals(compared.contact,contact) &&
                    (compared.editState == editState);
        }
        return false;
    }

}
