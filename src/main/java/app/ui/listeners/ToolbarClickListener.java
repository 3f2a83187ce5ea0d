package app.ui.listeners;

import com.briledor.android.library.components.toolbar.ToolbarItemView;

import toolbar.ToolbarItem;

/**
 * Receives the clicks on toolbar items.
 */
public interface ToolbarClickListener {
    void onToolbarItemClick(ToolbarItemView view, ToolbarItem item);
}
