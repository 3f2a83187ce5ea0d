/*
 * Renders one tablet dock action as an icon with a label, and keeps its colors and background in
 * step with a DockAction and a rounded flag. The constructor inflates the layout and checks that
 * the icon, label and badge children exist, throwing if one is missing. It then stores the icon
 * and label in binding and sets padding, the label's orientation-based visibility and a click
 * dispatcher. setDockAction and setRounded store their value and then call refreshAppearance,
 * which repaints the text, icon tint and background from the current state.
 */
package com.briledor.android.module.docktablet.actions;

import android.content.res.Configuration;
import app.ui.listeners.ClickDispatcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.bindings.IconLabelBinding;

import com.briledor.android.contacts.R;

import dockactions.DockActionListener;
import app.dock.DockAction;

import app.net.tls.ViewUtils;

/**
 * This view represents an action item in the tablet dock.
 */
public final class ActionDockItemView extends ConstraintLayout {

    /**
     * Resolved once from resources in the constructor and applied to both the label text and the
     * icon tint while the action is selected.
     */
    public final int selectedColor;

    public final int normalColor;

    public final IconLabelBinding binding;

    /**
     * May be null, in which case refreshAppearance leaves the text and icon as they are and uses a
     * white background. Assigning this public field directly skips the repaint, so change it
     * through setDockAction.
     */
    public DockAction dockAction;

    /**
     * Selects the round drawable when true and the rectangular one when false; change it through
     * setRounded so the background is redrawn.
     */
    public boolean rounded;

    public DockActionListener listener;

    public ActionDockItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);

        selectedColor = context.getColor(R.color.actionsDockSelectedTextAndTint);
        normalColor = context.getColor(R.color.actionsDockNormalTextAndTint);

        LayoutInflater.from(context).inflate(R.layout.dock_tablet_item_action, this);
        View view = this;

        // missingId always holds the id being looked up, so the exception at the end names the view that
        // was missing.
        int missingId = R.id.dockItemActionImageView;
        ImageView iconView = (ImageView) ViewUtils.findViewByIdRecursive(view, R.id.dockItemActionImageView);

        if (iconView != null) {
            missingId = R.id.dockItemActionTextView;
            TextView labelView = (TextView) ViewUtils.findViewByIdRecursive(view, R.id.dockItemActionTextView);

            if (labelView != null) {
                missingId = R.id.notificationBadgeDockItemActionView;
                View notificationBadge = ViewUtils.findViewByIdRecursive(view, R.id.notificationBadgeDockItemActionView);
                if (notificationBadge != null) {
                    binding = new IconLabelBinding(iconView, labelView);

                    // dockAction is still null at this point, so this call only sets the white
                    // rectangular background.
                    setRounded(false);

                    IconLabelBinding binding = this.binding;
                    int p = context.getResources().getDimensionPixelSize(R.dimen.default_padding_x0_25);
                    ViewUtils.setPaddingOrKeep(this, null, p, null, p, 5);
                    // The label is hidden in portrait orientation.
                    if (binding.labelView.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        // Orientation is read only here, so the label follows the orientation at
                        // the time of inflation and this class never shows it again.
                        binding.labelView.setVisibility(View.GONE);
                    }
                    setOnClickListener(new ClickDispatcher(6, this));
                    return;
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the id kept in missingId into a
        // readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat((view.getResources().getResourceName(missingId))));
    }

    /**
     * Text, colors and icon change only when an action is set, but the background is replaced on
     * every call. Selection picks orange over white, and rounded picks round over rectangular. For
     * example, a selected action with rounded false gives the rectangular orange drawable, and a
     * null action with rounded true gives the round white one.
     */
    public final void refreshAppearance() {
        DockAction action = dockAction;
        if (action != null) {
            IconLabelBinding viewBinding = binding;
            {
                TextView labelView = viewBinding.labelView;
                ImageView iconView = viewBinding.iconView;

                labelView.setText(action.label);

                if (action.selected) {
                    labelView.setTextColor(selectedColor);
                    // Both branches set the same icon resource; only the tint and text color
                    // differ.
                    iconView.setImageResource(action.iconResId);
                    iconView.setColorFilter(selectedColor);
                } else {
                    {
                        labelView.setTextColor(normalColor);
                        iconView.setImageResource(action.iconResId);
                        iconView.setColorFilter(normalColor);
                    }
                }
            }
        }

        Context context = getContext();
        DockAction dockAction = this.dockAction;
        setBackground(
            context.getDrawable(
                dockAction != null && dockAction.selected
                    ? (rounded
                    ? R.drawable.bg_main_home_dock_item_round_orange_end_selectable
                    : R.drawable.bg_main_home_dock_item_rec_orange_end_selectable)
                    : (rounded
                    ? R.drawable.bg_main_home_dock_item_round_white_end_selectable
                    : R.drawable.bg_main_home_dock_item_rec_white_end_selectable)
            )
        );
    }

    public final DockActionListener getListener() {
        return listener;
    }

    public final DockAction getDockAction() {
        return dockAction;
    }

    public final void setDockAction(DockAction newDockAction) {
        dockAction = newDockAction;
        refreshAppearance();
    }

    public final void setListener(DockActionListener dockActionListener) {
        listener = dockActionListener;
    }

    public final void setRounded(boolean rounded) {
        this.rounded = rounded;
        refreshAppearance();
    }
}
