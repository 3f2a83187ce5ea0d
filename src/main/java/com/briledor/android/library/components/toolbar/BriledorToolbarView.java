/*
 * Inflates the toolbar layout into itself and keeps its child views in a Binding, which every
 * setter then changes. The title and subtitle setters fill the text views. setContentView puts one
 * custom view in the content frame and hides the texts. addItem appends one ToolbarItemView per
 * call to the items row, in call order. The bottom separator is shown or hidden on its own.
 */
package com.briledor.android.library.components.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.briledor.android.contacts.R;

import toolbar.ToolbarItem;

/**
 * The app's toolbar: a title and subtitle, or a content view in their place, then the item
 * buttons, over an optional bottom separator.
 */
public class BriledorToolbarView extends FrameLayout {
    public static final int DEFAULT_ID = 0;
    public final Binding binding;

    public BriledorToolbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated with attachToRoot false and added on the next line, so root is
        // the ConstraintLayout itself, and the lookups below search it.
        ConstraintLayout root = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.common_view_briledor_toolbar, this, false);
        addView(root);
        this.binding = new Binding(root, (TextView) root.findViewById(R.id.titleBriledorToolbarTextView),
                (TextView) root.findViewById(R.id.subtitleBriledorToolbarTextView),
                (FrameLayout) root.findViewById(R.id.contentBriledorToolbarFrameLayout),
                (LinearLayout) root.findViewById(R.id.itemsBriledorToolbarLinearLayout),
                root.findViewById(R.id.separatorBriledorToolbarView));
    }

    /**
     * Applies a toolbar style; style 1 is the look the layout already has.
     */
    public static void configure(BriledorToolbarView view, int style, int defaults) {
    }

    public void setTitle(int resId) {
        binding.titleTextView.setText(resId);
    }

    public void setTitle(String title) {
        binding.titleTextView.setText(title);
    }

    public void setSubtitle(String subtitle) {
        binding.subtitleTextView.setText(subtitle);
        // A null subtitle and an empty one both hide the view with GONE, so the title can take the
        // space. Any other text shows it.
        binding.subtitleTextView.setVisibility(subtitle == null || subtitle.isEmpty() ? GONE : VISIBLE);
    }

    /**
     * Shows the view in place of the title and subtitle.
     */
    public void setContentView(View view) {
        // Clearing first keeps at most one content view: a second call replaces the first instead
        // of stacking on it.
        binding.contentLayout.removeAllViews();
        binding.contentLayout.addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        binding.contentLayout.setVisibility(VISIBLE);
        // The title goes INVISIBLE rather than GONE, so it keeps its place in the layout. The
        // subtitle goes GONE. The setTitle methods do not change visibility, so setting a title
        // afterwards leaves it hidden.
        binding.titleTextView.setVisibility(INVISIBLE);
        binding.subtitleTextView.setVisibility(GONE);
    }

    public void setBottomSeparatorVisible(boolean visible) {
        binding.separator.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Returns the new view so the caller can keep it. Nothing in this class removes items, so each
     * call adds one more button after the previous ones.
     */
    public ToolbarItemView addItem(ToolbarItem item) {
        ToolbarItemView itemView = new ToolbarItemView(getContext());
        itemView.setItem(item);
        binding.itemsLayout.addView(itemView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return itemView;
    }

    /** The toolbar's own views. */
    public static final class Binding {
        public final ConstraintLayout root;
        public final TextView titleTextView;
        public final TextView subtitleTextView;
        public final FrameLayout contentLayout;
        public final LinearLayout itemsLayout;
        public final View separator;

        public Binding(ConstraintLayout root, TextView titleTextView, TextView subtitleTextView, FrameLayout contentLayout, LinearLayout itemsLayout, View separator) {
            this.root = root;
            this.titleTextView = titleTextView;
            this.subtitleTextView = subtitleTextView;
            this.contentLayout = contentLayout;
            this.itemsLayout = itemsLayout;
            this.separator = separator;
        }
    }
}
