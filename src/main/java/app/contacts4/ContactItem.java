/*
 * Common view of contact fields: an id plus primary and secondary text.
 */
package app.contacts4;

import items.ItemModel;

public interface ContactItem extends ItemModel {
    Long getId();

    String getPrimaryText();
    void setPrimaryText(final String newText);
    void setSecondaryText(final String newText);
}
