// Stands in for Material's R.styleable.MaterialCalendarItem (insets, fill, shape, stroke and text attributes).
package styles;

import com.briledor.android.contacts.R;

public final class StyleableAttrs {
    public static final int[] ITEM_ATTRS = R.styleable.CalendarItemStyle;
}
