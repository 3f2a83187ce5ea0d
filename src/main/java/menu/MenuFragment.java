/*
 * Inflates one of two shell layouts, an end variant or a bottom variant, picks between them from
 * the config's menu mode and the device orientation, and places the subclass's own layout inside
 * the shell's content frame. Each required shell view is looked up before use, and a missing one
 * aborts with its resource name. The host activity is told when the fragment starts and resumes,
 * and getToolbarView reads back whichever binding the last onCreateView stored.
 */
package menu;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.bindings.ToolbarBinding;

import com.briledor.android.contacts.R;
import com.briledor.android.library.components.menu.BriledorMenuView;
import com.briledor.android.library.components.toolbar.BriledorToolbarView;
import com.briledor.android.library.ui.views.FakeStatusBarView;

import androidx.fragment.app.FragmentActivity;

import java.util.Objects;

import app.contacts3.LogTree;

import base.BaseActivity;
import base.MenuFragmentListener;

import app.menu.MenuOrientation;

import app.net.tls.ViewLookup;

/**
 * Wraps the subclass's layoutRes in a shared frame with toolbar and menu. onCreateView stores one of
 * the two bindings, depending on the resolved orientation, and onDestroyView clears both.
 */
public abstract class MenuFragment extends Fragment implements MenuFragmentListener {
    /**
     * Non-null only between an onCreateView that used the bottom shell and the next onDestroyView.
     */
    public ToolbarBinding bottomBinding;
    /**
     * Same as bottomBinding, for the end (Vertical) shell.
     */
    public ToolbarBinding endBinding;

    /**
     * onCreateView calls this repeatedly instead of caching it, reading menuLayoutMode, layoutRes
     * and toolbar from separate calls.
     */
    public abstract LayoutConfig getConfig();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        Objects.toString(getConfig().menuLayoutMode);
        LogTree.log(new Object[0]);

        // The Orientation mode resolves from the current configuration: portrait gives Horizontal
        // and any other orientation, such as landscape, gives Vertical; any other mode is used as
        // given.
        MenuOrientation layoutModeForMenu = getConfig().menuLayoutMode == MenuOrientation.Orientation ?
                requireContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? MenuOrientation.Horizontal : MenuOrientation.Vertical : getConfig().menuLayoutMode;
        // id of the first required view that is missing
        int id = R.id.fragMenuBriledorToolbarView;
        // Only Vertical selects the end shell; Horizontal and every other mode fall through to the
        // bottom shell.
        if (layoutModeForMenu == MenuOrientation.Vertical) {
            // Passing the container with attachToRoot false gives the shell its layout params
            // while leaving attachment to the fragment manager.
            View inflate = inflater.inflate(R.layout.common_fragment_menu_end, container, false);
            FrameLayout contentContainer = (FrameLayout) ViewLookup.findChildViewById(inflate, R.id.fragMenuContainerFrameLayout);
            // Views are checked in a fixed order, container frame, content constraint layout, fake
            // status bar, menu view, toolbar, and the first null one decides the id named in the
            // thrown error.
            if (contentContainer != null) {
                // The constraint layout only has to exist; it is not kept in the binding.
                if (ViewLookup.findChildViewById(inflate, R.id.fragMenuContentConstraintLayout) != null) {
                    FakeStatusBarView fakeStatusBarView = (FakeStatusBarView) ViewLookup.findChildViewById(inflate, R.id.fragMenuFakeStatusBarView);
                    if (fakeStatusBarView != null) {
                        BriledorMenuView menuView = (BriledorMenuView) ViewLookup.findChildViewById(inflate, R.id.fragMenuBriledorMenuView);
                        if (menuView != null) {
                            BriledorToolbarView toolbarView = (BriledorToolbarView) ViewLookup.findChildViewById(inflate, R.id.fragMenuBriledorToolbarView);
                            if (toolbarView != null) {
                                // The shell's root view is cast to FrameLayout, so the shell
                                // layout's root must be one.
                                FrameLayout root = (FrameLayout) inflate;
                                endBinding = new ToolbarBinding(root, contentContainer, fakeStatusBarView, menuView, toolbarView);
                                // The subclass layout is inflated against the content frame for
                                // its layout params, then added explicitly.
                                View content = inflater.inflate(getConfig().layoutRes, contentContainer, false);
                                // Every shell root gets the same id, whichever variant was chosen.
                                root.setId(R.id.rootBriledorFragView);
                                contentContainer.addView(content);
                                // the config has no menu, so the menu view stays hidden
                                menuView.setVisibility(View.GONE);
                                if (menuView.getVisibility() == View.VISIBLE) {
                                    menuView.setLayout(layoutModeForMenu);
                                }
                                // Toolbar visibility follows the config flag, which LayoutConfig
                                // derives from bit 0x800.
                                toolbarView.setVisibility(getConfig().toolbar ? View.VISIBLE : View.GONE);
                                return root;
                            }
                        } else {
                            id = R.id.fragMenuBriledorMenuView;
                        }
                    } else {
                        id = R.id.fragMenuFakeStatusBarView;
                    }
                } else {
                    id = R.id.fragMenuContentConstraintLayout;
                }
            } else {
                id = R.id.fragMenuContainerFrameLayout;
            }
            // getResourceName returns the full package:type/entry name, so the error names the
            // exact missing view.
            String resourceName = inflate.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // Bottom shell path, mirroring the end shell but storing its own binding field.
        View inflate2 = inflater.inflate(R.layout.common_fragment_menu_bottom, container, false);
        FrameLayout contentContainer2 = (FrameLayout) ViewLookup.findChildViewById(inflate2, R.id.fragMenuContainerFrameLayout);
        if (contentContainer2 != null) {
            if (ViewLookup.findChildViewById(inflate2, R.id.fragMenuContentConstraintLayout) != null) {
                FakeStatusBarView fakeStatusBarView2 = (FakeStatusBarView) ViewLookup.findChildViewById(inflate2, R.id.fragMenuFakeStatusBarView);
                if (fakeStatusBarView2 != null) {
                    BriledorMenuView menuView2 = (BriledorMenuView) ViewLookup.findChildViewById(inflate2, R.id.fragMenuBriledorMenuView);
                    if (menuView2 != null) {
                        BriledorToolbarView toolbarView2 = (BriledorToolbarView) ViewLookup.findChildViewById(inflate2, R.id.fragMenuBriledorToolbarView);
                        if (toolbarView2 != null) {
                            FrameLayout root2 = (FrameLayout) inflate2;
                            // Only this binding is written here; endBinding keeps whatever it
                            // held, which is null after onDestroyView.
                            bottomBinding = new ToolbarBinding(root2, contentContainer2, fakeStatusBarView2, menuView2, toolbarView2);
                            View content2 = inflater.inflate(getConfig().layoutRes, contentContainer2, false);
                            root2.setId(R.id.rootBriledorFragView);
                            contentContainer2.addView(content2);
                            // the config has no menu, so the menu view stays hidden
                            menuView2.setVisibility(View.GONE);
                            if (menuView2.getVisibility() == View.VISIBLE) {
                                menuView2.setLayout(layoutModeForMenu);
                            }
                            toolbarView2.setVisibility(getConfig().toolbar ? View.VISIBLE : View.GONE);
                            return root2;
                        }
                    } else {
                        id = R.id.fragMenuBriledorMenuView;
                    }
                } else {
                    id = R.id.fragMenuFakeStatusBarView;
                }
            } else {
                id = R.id.fragMenuContentConstraintLayout;
            }
        } else {
            id = R.id.fragMenuContainerFrameLayout;
        }
        String resourceName2 = inflate2.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
    }

    @Override
    public void onDestroyView() {
        // Both are cleared because either one may have been set, depending on the orientation at
        // creation.
        super.onDestroyView();
        bottomBinding = null;
        endBinding = null;
    }

    @Override
    public final void onStart() {
        // getActivity may be null or not a BaseActivity; in both cases the cast yields null and no
        // callback is made.
        FragmentActivity host = getActivity();
        BaseActivity baseActivity = (BaseActivity) (!(host instanceof BaseActivity) ? null : host);
        // The host is notified before super.onStart, whereas onResume notifies it after
        // super.onResume.
        if (baseActivity != null) baseActivity.onFragmentStarted(this);
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentActivity host = getActivity();
        BaseActivity baseActivity = (BaseActivity) (!(host instanceof BaseActivity) ? null : host);
        if (baseActivity != null) baseActivity.onFragmentResumed(this);
    }

    /**
     * Prefers the bottom binding's toolbar, falls back to the end one, and returns null before
     * onCreateView or after onDestroyView.
     */
    public final com.briledor.android.library.components.toolbar.BriledorToolbarView getToolbarView() {
        BriledorToolbarView toolbarView;
        ToolbarBinding toolbarBinding = this.bottomBinding;
        // A bottom binding whose toolbar field is null also falls through to the end binding.
        if (!(toolbarBinding == null || (toolbarView = toolbarBinding.toolbar) == null)) {
            return toolbarView;
        }
        ToolbarBinding toolbarBinding2 = this.endBinding;
        if (toolbarBinding2 != null) {
            return toolbarBinding2.toolbar;
        }
        return null;
    }
}
