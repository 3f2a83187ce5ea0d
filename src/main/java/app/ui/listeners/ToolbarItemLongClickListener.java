/*
 * Shows a toolbar item's title as a toast on long press, only when ViewUtils.isLandscape returns
 * true for that item view.
 */
package app.ui.listeners;

import android.content.Context;
import android.view.View;

import com.briledor.android.library.components.toolbar.ToolbarItemView;

import app.net.tls.ViewUtils;

import toast.ToastUtils;

/**
 * OnLongClickListener pour afficher le titre de l'item dans un message
 */
public final class ToolbarItemLongClickListener implements View.OnLongClickListener {
    
    public final ToolbarItemView toolbarItemView;
    public final Context context;
    
    public ToolbarItemLongClickListener(ToolbarItemView toolbarItemView, Context context) {
        this.toolbarItemView = toolbarItemView;
        this.context = context;
    }
    
    /**
     * Affiche le titre de l'item si ViewUtils.isLandscape le permet
     */
    @Override
    public boolean onLongClick(View view) {
        // Returning true consumes the long press; otherwise false leaves it to default handling
        // and no toast appears.
        if (ViewUtils.isLandscape(toolbarItemView)) {
            String title = toolbarItemView.binding.titleTextView.getText().toString();
            ToastUtils.show(context, title, null, 12);
            return true;
        }
        
        return false;
    }
}
