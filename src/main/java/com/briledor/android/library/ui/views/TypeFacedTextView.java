/*
 * Applies a font from the app's assets to a label view, taking the file name from the first
 * attribute of a styleable array and loading it from the fonts folder.
 */
package com.briledor.android.library.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import widget.LabelView;

import attrs.SearchBarAttrs;

public class TypeFacedTextView extends LabelView {
    public TypeFacedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Skipped in edit mode, which leaves the default typeface.
        if (isInEditMode()) return;

        TypedArray array = context.obtainStyledAttributes(attrs, SearchBarAttrs.typeFacedTextView);

        String fontFile = array.getString(0);
        array.recycle();
        // Without the attribute the default typeface stays.
        if (fontFile != null) {
            setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + fontFile));
        }
    }
}
