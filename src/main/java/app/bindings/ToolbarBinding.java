/*
 * Keeps only the content layout and the toolbar from an inflated toolbar screen. The constructor
 * also takes the root layout, fake status bar and menu view but stores none of them, so they
 * cannot be reached through this object.
 */
package app.bindings;

import android.widget.FrameLayout;

import com.briledor.android.library.components.menu.BriledorMenuView;
import com.briledor.android.library.components.toolbar.BriledorToolbarView;
import com.briledor.android.library.ui.views.FakeStatusBarView;

public final class ToolbarBinding {
    public final FrameLayout contentLayout;
    public final BriledorToolbarView toolbar;

    public ToolbarBinding(FrameLayout rootLayout, FrameLayout contentLayout, FakeStatusBarView statusBarView, BriledorMenuView menuView, BriledorToolbarView toolbar) {
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
    }
}
