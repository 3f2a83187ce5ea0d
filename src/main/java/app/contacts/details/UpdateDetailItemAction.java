/*
 * Action carrying one DetailItem to update. Equality defers to the item's own equals, while the
 * hash comes from the item's child.
 */
package app.contacts.details;

import app.contacts.detail.DetailItem;
import kotlin.jvm.internal.Intrinsics;

/**
 * Commande pour mise a jour d'item
 */
public final class UpdateDetailItemAction extends ContactDetailsAction {
    public final DetailItem detailItem;

    public UpdateDetailItemAction(DetailItem detailItem) {
        // Null is rejected here, so equals, hashCode and toString always have an item to work
        // with.
        Intrinsics.checkNotNullParameter(detailItem, "detailItem");
        this.detailItem = detailItem;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateDetailItemAction)) {
            return false;
        }
        UpdateDetailItemAction that = (UpdateDetailItemAction) obj;
        if (!Intrinsics.areEqual(this.detailItem, that.detailItem)) {
            return false;
        }

        return true;
    }

    public final int hashCode() {
        // The hash comes from detailItem.child, not from detailItem itself.
        return this.detailItem.child.hashCode();
    }

    public final String toString() {
        return "UpdateDetailItem(detailItem=" + this.detailItem + ")";
    }
}
