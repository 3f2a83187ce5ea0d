/*
 * List wrapper around one detail child. Its id, hash code and equality all come from the child.
 * equals and hashCode both use the child, so they stay consistent. child must be set before getId
 * or hashCode is called.
 */
package app.contacts.detail;

import app.items.ItemModel;
import kotlin.jvm.internal.Intrinsics;

public final class DetailItem implements ItemModel {
    public ContactDetailItem child;

    @Override
    public final long getId() {
        return child.getId();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DetailItem)) {
            return false;
        }
        DetailItem detailItem = (DetailItem) obj;
        return Intrinsics.areEqual(child, detailItem.child);
    }

    @Override
    public final boolean isSameItem(ItemModel item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Defers to the other item's equals, which for a DetailItem compares the two children.
        return item.equals(this);
    }

    public final int hashCode() {
        return child.hashCode();
    }

    public final String toString() {
        return "DetailItem(child=" + child + ")";
    }
}
