/*
 * A frame that swaps in the layout of a menu orientation, replacing whatever it held before.
 */
package com.briledor.android.library.components.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.menu.MenuOrientation;

/**
 * The menu of the menu frame: shows the layout of its orientation.
 */
public class BriledorMenuView extends FrameLayout {
    public BriledorMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayout(MenuOrientation orientation) {
        // Old children go first, so an orientation with no layoutId leaves the frame empty rather
        // than still showing the previous layout.
        removeAllViews();
        if (orientation.layoutId != null) {
            LayoutInflater.from(getContext()).inflate(orientation.layoutId, this, true);
        }
    }
}
