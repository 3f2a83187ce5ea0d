package com.briledor.android.library.components.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.briledor.android.contacts.R;

/**
 * The app's toolbar: a title over a constraint layout root.
 */
public class BriledorToolbarView extends FrameLayout {
    public static final int DEFAULT_ID = 0;
    public final Binding binding;

    public BriledorToolbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ConstraintLayout root = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.common_view_briledor_toolbar, this, false);
        addView(root);
        this.binding = new Binding(root, (TextView) root.findViewById(R.id.titleBriledorToolbarTextView));
    }

    public void setTitle(int resId) {
        binding.titleTextView.setText(resId);
    }

    /** The toolbar's own views. */
    public static final class Binding {
        public final ConstraintLayout root;
        public final TextView titleTextView;

        public Binding(ConstraintLayout root, TextView titleTextView) {
            this.root = root;
            this.titleTextView = titleTextView;
        }
    }
}
