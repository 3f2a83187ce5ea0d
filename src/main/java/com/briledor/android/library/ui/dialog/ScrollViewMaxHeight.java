/*
 * Caps the scroll view's height at maxHeight, where -1 means no cap, by rewriting the height spec
 * to AT_MOST before the normal measure pass and copying the height into the layout params.
 */
package com.briledor.android.library.ui.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import app.contacts3.ContactsRepository;

public class ScrollViewMaxHeight extends ScrollView {
    public int maxHeight = -1;

    public ScrollViewMaxHeight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            int height = MeasureSpec.getSize(heightMeasureSpec);
            if (maxHeight != -1 && height > maxHeight) {
                height = maxHeight;
            }

            // Even with no cap the spec becomes AT_MOST of the incoming size: with maxHeight 300
            // and an incoming 500, the view gets AT_MOST 300 and its params height is set to 300.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
            getLayoutParams().height = height;
        } catch (Exception error) {
            ContactsRepository.logError(new Object[0]);
        } finally {
            // Runs even after an exception is logged, using whichever spec was in place when the
            // exception was thrown.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }
}
