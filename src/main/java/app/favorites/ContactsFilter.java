package app.favorites;

import java.util.List;

import app.widgets.ScrollItem;
import items.ItemModel;

/**
 * The favourites header row of the contact list: the favourite contacts and whether the row shows.
 * There is one header, so its stable id is fixed.
 */
public final class ContactsFilter implements ItemModel, ScrollItem {
    public final List contacts;
    public final boolean visible;

    public ContactsFilter(List contacts, boolean visible) {
        this.contacts = contacts;
        this.visible = visible;
    }

    @Override
    public long getStableId() {
        return -1L;
    }

    @Override
    public boolean isSameAs(ItemModel other) {
        return equals(other);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ContactsFilter)) return false;
        ContactsFilter filter = (ContactsFilter) other;
        return visible == filter.visible && contacts.equals(filter.contacts);
    }

    @Override
    public int hashCode() {
        return contacts.hashCode() * 31 + Boolean.hashCode(visible);
    }
}
