/*
 * Inflates the tablet dock layout, checks that all eleven required child views exist, and fails
 * fast with a NullPointerException naming the first missing resource. The seven item views are
 * kept in binding, the dock is styled, and each item that stays visible gets this view as its
 * listener. Item clicks then reach the DockActionListener and ControlsListener methods here, and
 * each forwards to the RequestPermissionsEvent given to setListener, which DockFragment passes in
 * onViewCreated. ControlsStateHolder.state is read only in the constructor, where it decides
 * whether the sixth item is shown.
 */
package com.briledor.android.module.docktablet;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.bindings.ServiceProvider;

import com.briledor.android.contacts.R;
import com.briledor.android.module.docktablet.actions.ActionDockItemView;
import com.briledor.android.module.docktablet.controls.ControlsDockItemView;

import base.ControlsState;
import base.ControlsStateHolder;
import dock.RequestPermissionsEvent;

import dockactions.DockActionListener;

import dockcontrols.ControlsListener;

import layout.ConstraintParams;

import app.net.tls.ViewUtils;

/**
 * Renders the tablet dock and routes its controls to the owning fragment.
 */
public final class DockView extends ConstraintLayout implements DockActionListener, ControlsListener {
    /**
     * Holds the controls item and the six action items in the order the constructor passes them;
     * the separators are only checked for presence and are not stored.
     */
    public final ServiceProvider binding;
    /**
     * Stays null until setListener is called, and every forwarding method drops the click while it
     * is null.
     */
    public RequestPermissionsEvent listener;

    /**
     * Inflates tablet dock items and applies dock-specific controls styling.
     *
     * @param context Context used to build this view hierarchy.
     *
     * @param attrs Attributes from XML, or null for programmatic construction.
     */
    public DockView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Inflates with this view as the parent, so the layout's children are added directly to
        // this ConstraintLayout and the lookups below search its subtree.
        LayoutInflater.from(context).inflate(R.layout.dock_tablet_view_dock, this);

        // Each required view is looked up and checked in turn. The first missing one throws before
        // binding is assigned, so a DockView is never built with a partial binding.
        ControlsDockItemView dockControlsDockItemView = (ControlsDockItemView) ViewUtils.findViewByIdRecursive(this, R.id.dockControlsDockItemView);
        if (dockControlsDockItemView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(R.id.dockControlsDockItemView)));
        } else {
            // The fifth item is needed later for rounding when the sixth item is hidden, so it is
            // kept in a local; the separator checks that follow only test for presence.
            ActionDockItemView dockFifthDockItemView = (ActionDockItemView) ViewUtils.findViewByIdRecursive(this, R.id.dockFifthDockItemView);
            if (dockFifthDockItemView == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(R.id.dockFifthDockItemView)));
            } else if (ViewUtils.findViewByIdRecursive(this, R.id.dockFifthSeparatorView) == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(R.id.dockFifthSeparatorView)));
            } else if (ViewUtils.findViewByIdRecursive(this, R.id.dockFirstSeparatorView) == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(R.id.dockFirstSeparatorView)));
            } else {
                ActionDockItemView dockFourthDockItemView = (ActionDockItemView) ViewUtils.findViewByIdRecursive(this, R.id.dockFourthDockItemView);
                if (dockFourthDockItemView == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(R.id.dockFourthDockItemView)));
                } else if (ViewUtils.findViewByIdRecursive(this, R.id.dockFourthSeparatorView) == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(R.id.dockFourthSeparatorView)));
                } else {
                    ActionDockItemView dockHomeActionDockItemView = (ActionDockItemView) ViewUtils.findViewByIdRecursive(this, R.id.dockHomeActionDockItemView);
                    if (dockHomeActionDockItemView == null) {
                        throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(R.id.dockHomeActionDockItemView)));
                    } else {
                        ActionDockItemView dockSecondActionDockItemView = (ActionDockItemView) ViewUtils.findViewByIdRecursive(this, R.id.dockSecondActionDockItemView);
                        if (dockSecondActionDockItemView == null) {
                            throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(R.id.dockSecondActionDockItemView)));
                        } else if (ViewUtils.findViewByIdRecursive(this, R.id.dockSecondSeparatorView) == null) {
                            throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(R.id.dockSecondSeparatorView)));
                        } else {
                            ActionDockItemView dockSixthDockItemView = (ActionDockItemView) ViewUtils.findViewByIdRecursive(this, R.id.dockSixthDockItemView);
                            if (dockSixthDockItemView == null) {
                                throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(R.id.dockSixthDockItemView)));
                            } else {
                                ActionDockItemView dockThirdDockItemView = (ActionDockItemView) ViewUtils.findViewByIdRecursive(this, R.id.dockThirdDockItemView);
                                if (dockThirdDockItemView == null) {
                                    throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(R.id.dockThirdDockItemView)));
                                } else if (ViewUtils.findViewByIdRecursive(this, R.id.dockThirdSeparatorView) == null) {
                                    throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(R.id.dockThirdSeparatorView)));
                                } else {
                                    // Built only after every lookup above has succeeded, so none
                                    // of these arguments can be null here.
                                    binding = new ServiceProvider(dockControlsDockItemView, dockFifthDockItemView, dockFourthDockItemView, dockHomeActionDockItemView, dockSecondActionDockItemView, dockSixthDockItemView, dockThirdDockItemView);
                                    // The background color comes from a resource and is resolved
                                    // through the constructor's context, so it follows that
                                    // context's theme and configuration.
                                    setBackgroundColor(context.getColor(R.color.controlsDockBackground));
                                    ViewUtils.setPaddingOrKeep(this, null, context.getResources().getDimensionPixelSize(R.dimen.default_padding_x0_25), null, null, 13);
                                    // Outside landscape the controls item gets a fixed share of the dock.
                                    if (context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                                        ViewGroup.LayoutParams layoutParams = dockControlsDockItemView.getLayoutParams();
                                        // The weight is set only when the layout params are
                                        // ConstraintParams; other params are left unchanged.
                                        ConstraintParams params = layoutParams instanceof ConstraintParams ? (ConstraintParams) layoutParams : null;
                                        if (params != null) {
                                            params.weight = 0.55F;
                                        }
                                    }

                                    // The controls item and the home, second, third, fourth and
                                    // fifth items always forward to this view. The sixth item is
                                    // wired below only in the ORANGE state.
                                    dockControlsDockItemView.setListener(this);
                                    dockHomeActionDockItemView.setListener(this);
                                    dockSecondActionDockItemView.setListener(this);
                                    dockThirdDockItemView.setListener(this);
                                    dockFourthDockItemView.setListener(this);
                                    dockFifthDockItemView.setListener(this);
                                    // In the ORANGE state the sixth item stays visible, gets a
                                    // listener and is marked rounded. In any other state it is set
                                    // to GONE without a listener, and the rounded flag goes to the
                                    // fifth item instead.
                                    if (ControlsStateHolder.state == ControlsState.ORANGE) {
                                        dockSixthDockItemView.setListener(this);
                                        dockSixthDockItemView.setRounded(true);
                                    } else {
                                        dockSixthDockItemView.setVisibility(View.GONE);
                                        dockFifthDockItemView.setRounded(true);
                                    }

                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Forwards help and assistance clicks to the fragment.
     */
    @Override
    public void openHelp() {
        // Reads the field once into a local before the null check, so the call uses the same
        // reference that was checked.
        var target = listener;
        if (target != null) {
            target.openHelp();
        }
    }

    /**
     * Forwards battery clicks to the fragment.
     */
    @Override
    public void openBatterySettings() {
        // Uses the same pattern as openHelp: the click is forwarded only when a listener is set.
        var target = listener;
        if (target != null) {
            target.openBatterySettings();
        }
    }

    /**
     * Forwards clock clicks to the fragment.
     */
    @Override
    public void openClock() {
        // Uses the same pattern as openHelp: the click is forwarded only when a listener is set.
        var target = listener;
        if (target != null) {
            target.openClock();
        }
    }

    /**
     * Returns the fragment callback currently attached to this dock view.
     */
    public RequestPermissionsEvent getListener() {
        // Returns null when no listener has been set.
        return listener;
    }

    /**
     * Forwards Wi-Fi clicks to the fragment.
     */
    @Override
    public void openWifiSettings() {
        // Uses the same pattern as openHelp: the click is forwarded only when a listener is set.
        var target = listener;
        if (target != null) {
            target.openWifiSettings();
        }
    }

    /**
     * Forwards volume clicks to the fragment.
     */
    @Override
    public void showVolumeDialog() {
        // Uses the same pattern as openHelp: the click is forwarded only when a listener is set.
        // In DockFragment this leads to showVolumeDialog, which reads the view model without a
        // null check.
        var target = listener;
        if (target != null) {
            target.showVolumeDialog();
        }
    }

    /**
     * Registers the fragment callbacks that handle dock navigation events.
     *
     * @param listener Fragment that opens the system surfaces for dock clicks.
     */
    public void setListener(RequestPermissionsEvent listener) {
        // Replaces any earlier listener. Passing null stops all forwarding, because every handler
        // checks for null.
        this.listener = listener;
    }

    /**
     * Forwards status bar clicks to the fragment.
     */
    @Override
    public void openStatusBar() {
        // Uses the same pattern as openHelp: the click is forwarded only when a listener is set.
        var target = listener;
        if (target != null) {
            target.openStatusBar();
        }
    }
}
