package toolbar;

import app.ui.listeners.ToolbarClickListener;

/**
 * One toolbar button: its id, title, icon, their optional tint colours and the listener of its
 * clicks. Null resources are not shown.
 */
public final class ToolbarItem {
    public final int id;
    public final Integer titleRes;
    public final Integer titleColorRes;
    public final Integer iconRes;
    public final Integer iconTintRes;
    public final ToolbarClickListener listener;

    public ToolbarItem(int id, Integer titleRes, Integer titleColorRes, Integer iconRes, Integer iconTintRes, ToolbarClickListener listener, int mask) {
        this.id = id;
        this.titleRes = titleRes;
        this.titleColorRes = titleColorRes;
        this.iconRes = iconRes;
        this.iconTintRes = iconTintRes;
        this.listener = listener;
    }
}
