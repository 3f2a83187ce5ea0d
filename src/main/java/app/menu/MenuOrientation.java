/*
 * Maps each menu orientation to the layout resource it inflates.
 */
package app.menu;

import com.briledor.android.contacts.R;

public enum MenuOrientation {
    Horizontal(R.layout.common_view_briledor_menu_horizontal),
    Vertical(R.layout.common_view_briledor_menu_vertical),
    /**
     * This entry has no layout, so layoutId is null here and needs a null check before inflating.
     */
    Orientation(null);

    public final Integer layoutId;

    MenuOrientation(Integer layoutId) {
        this.layoutId = layoutId;
    }
}
