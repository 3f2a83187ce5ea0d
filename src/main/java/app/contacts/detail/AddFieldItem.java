/*
 * List model for an "add field" row, one per AddFieldType.
 */
package app.contacts.detail;

import app.items.ItemModel;
import app.ui.UiUtils;
import kotlin.jvm.internal.Intrinsics;

public final class AddFieldItem implements ContactDetailItem {
    public AddFieldItem(AddFieldType type) {
        this.type = type;
        // The id comes from the enum constant's name, so each type gets one stable id.
        this.id = UiUtils.stringHash(type.name());
    }

    public final long id;
    public final AddFieldType type;

    @Override
    public final long getId() {
        return id;
    }

    @Override
    public final boolean isSameItem(ItemModel item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Items of the same type show the same row.
        return item instanceof AddFieldItem && ((AddFieldItem) item).type == type;
    }
}
