package com.briledor.android.library.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A view standing where the status bar is drawn over the content.
 */
public class FakeStatusBarView extends View {
    public FakeStatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
