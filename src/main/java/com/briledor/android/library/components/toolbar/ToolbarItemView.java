/*
 * Builds one toolbar button from a ToolbarItem. The constructor inflates the icon and title views
 * and installs the click and long-click handlers. setItem then fills those views and keeps the
 * item and its listener for the handlers to read. Each optional resource of the item decides
 * whether the matching view is set, shown or hidden.
 */
package com.briledor.android.library.components.toolbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briledor.android.contacts.R;

import app.net.tls.ViewUtils;
import app.ui.listeners.ClickDispatcher;
import app.ui.listeners.ToolbarClickListener;
import app.ui.listeners.ToolbarItemLongClickListener;
import toolbar.ToolbarItem;

/**
 * One button of a toolbar: the item's icon over its title. A click goes to the item's listener; in
 * landscape the title is hidden and a long press shows it.
 */
public class ToolbarItemView extends LinearLayout {
    public final Binding binding;
    public ToolbarClickListener listener;
    public ToolbarItem item;

    public ToolbarItemView(Context context) {
        this(context, null);
    }

    public ToolbarItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        LayoutInflater.from(context).inflate(R.layout.common_view_toolbar_item, this);
        binding = new Binding((ImageView) findViewById(R.id.iconToolbarItemImageView), (TextView) findViewById(R.id.titleToolbarItemTextView));
        // Both handlers are installed here, before setItem runs, so item and listener are still
        // null if they fire before an item is set.
        setOnClickListener(new ClickDispatcher(0, this));
        setOnLongClickListener(new ToolbarItemLongClickListener(this, context));
    }

    public void setItem(ToolbarItem item) {
        this.item = item;
        // The listener reference is copied when the item is set. Assigning a new listener to
        // item.listener later does not reach this view until setItem is called again.
        this.listener = item.listener;
        if (item.iconRes != null) {
            binding.iconImageView.setImageResource(item.iconRes);
            ViewUtils.showView(binding.iconImageView);
        } else {
            ViewUtils.hideView(binding.iconImageView);
        }
        // With no tint resource the tint is reset to null, so a view given a new item does not
        // keep the previous item's tint.
        binding.iconImageView.setImageTintList(item.iconTintRes != null ? ColorStateList.valueOf(getContext().getColor(item.iconTintRes)) : null);
        // Without a title resource, the text and the content description keep their previous
        // values. Only the visibility rule below hides the title.
        if (item.titleRes != null) {
            binding.titleTextView.setText(item.titleRes);
            setContentDescription(binding.titleTextView.getText());
        }
        if (item.titleColorRes != null) {
            binding.titleTextView.setTextColor(getContext().getColor(item.titleColorRes));
        }
        // The title is hidden when there is no title or the view is in landscape, and shown
        // otherwise. This check runs only here, so it reflects the orientation at the time setItem
        // was called.
        binding.titleTextView.setVisibility(item.titleRes == null || ViewUtils.isLandscape(this) ? GONE : VISIBLE);
    }

    /** The item view's own views. */
    public static final class Binding {
        public final ImageView iconImageView;
        public final TextView titleTextView;

        public Binding(ImageView iconImageView, TextView titleTextView) {
            this.iconImageView = iconImageView;
            this.titleTextView = titleTextView;
        }
    }
}
