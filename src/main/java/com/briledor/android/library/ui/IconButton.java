/*
 * A compound button pairing an icon with a text label: the constructor inflates its layout,
 * requires an image view and a text view (throwing NullPointerException naming the missing one),
 * applies attributes, enforces minimum sizes and installs a touch listener. updateIcon and
 * setLabel change content and then recompute visibility from what is actually shown, hiding the
 * icon when it has no drawable and the label when its trimmed text is empty. applyAttributes is
 * also called by ContactSearchBarView with its own attribute array and indices.
 */
package com.briledor.android.library.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import attrs.SearchBarAttrs;

import app.bindings.IconLabelBinding;

import com.briledor.android.contacts.R;

import app.ui.UiUtils;

import listeners.IconButtonTouchListener;

import text.CharSequenceUtils;

import app.net.tls.ViewUtils;

public final class IconButton extends ConstraintLayout {

    public static final int DEFAULT_FLAGS = 0;
    public final IconLabelBinding binding;

    public IconButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        LayoutInflater.from(context).inflate(R.layout.common_icon_button, this);
        int viewIdToFind = R.id.iconButtonIconImageView;
        ImageView iconButtonIconImageView = (ImageView) ViewUtils.findViewByIdRecursive(this, R.id.iconButtonIconImageView);
        if (iconButtonIconImageView != null) {
            viewIdToFind = R.id.iconButtonTextTextView;
            TextView iconButtonTextTextView = (TextView) ViewUtils.findViewByIdRecursive(this, R.id.iconButtonTextTextView);
            if (iconButtonTextTextView != null) {
                this.binding = new IconLabelBinding(iconButtonIconImageView, iconButtonTextTextView);

                // In SearchBarAttrs.iconButtonAttrs, 1, 2, 3 and 0 are the label, colour, size and
                // icon indices.
                applyAttributes(attributeSet, SearchBarAttrs.iconButtonAttrs,
                        1,
                        2,
                        3,
                        0
                );

                // Only a zero or negative minimum falls back to 48 dp high and 90 dp wide; a
                // positive minimum from XML is kept.
                if (getMinHeight() <= 0) {
                    setMinHeight((int) UiUtils.dpToPx(context, 48));
                }
                if (getMinWidth() <= 0) {
                    setMinWidth((int) UiUtils.dpToPx(context, 90));
                }

                setOnTouchListener(new IconButtonTouchListener(this, context));
                return;
            }
        }
        String viewName = getResources().getResourceName(viewIdToFind);
        throw new NullPointerException("Missing required view with ID: ".concat(viewName));
    }

    // Bit 1 of flags discards resId, bit 2 discards drawable.
    public static void updateIcon(IconButton iconButton, Integer resId, Drawable drawable, int flags) {
        // Example: flags 2 with a resId and a drawable applies only the resId; applyAttributes
        // passes 1 so only the drawable applies. With both ending null the image stays and only
        // visibility is recomputed.
        if ((flags & 1) != 0) {
            resId = null;
        }
        if ((flags & 2) != 0) {
            drawable = null;
        }
        if (resId != null) {
            iconButton.binding.iconView.setImageResource(resId.intValue());
        }
        if (drawable != null) {
            iconButton.binding.iconView.setImageDrawable(drawable);
        }
        // Visibility follows the image view's current drawable, not the arguments, so an icon set
        // earlier keeps the view visible.
        iconButton.binding.iconView.setVisibility(iconButton.binding.iconView.getDrawable() != null ? View.VISIBLE : View.GONE);
    }

    public final CharSequence getText() {
        return this.binding.labelView.getText();
    }

    /**
     * resId wins over label. With both null, the text stays and only the visibility is recomputed.
     */
    public final void setLabel(Integer resId, String label) {
        if (resId != null) {
            this.binding.labelView.setText(resId.intValue());
        } else if (label != null) {
            this.binding.labelView.setText(label);
        }
        TextView text = this.binding.labelView;
        CharSequence textContent = text.getText();

        // A label that is empty after CharSequenceUtils.trim, such as only spaces, hides the text
        // view.
        text.setVisibility(CharSequenceUtils.trim(textContent).length() == 0 ? View.GONE : View.VISIBLE);
    }

    public final void setText(int resId) {
        setLabel(resId, null);
    }

    public final void setText(CharSequence value) {
        this.binding.labelView.setText(value);
        // The CharSequence is set directly because setLabel takes only a String; the null-null
        // call then just recomputes the label's visibility.
        setLabel(null, null);
    }

    /**
     * The four indices are those of label, text colour, text size and icon. A null attributeSet
     * changes nothing, and an attribute without a value leaves the current property as it is.
     */
    public final void applyAttributes(AttributeSet attributeSet, int[] attrsStyleableRes, int labelIndex, int colorIndex, int sizeIndex, int iconIndex) {
        TypedArray typedArray;
        if (attributeSet != null) {
            typedArray = getContext().obtainStyledAttributes(attributeSet, attrsStyleableRes);

            if (typedArray.hasValue(labelIndex)) {
                this.setLabel(null, typedArray.getString(labelIndex));
            }

            if (typedArray.hasValue(colorIndex)) {
                // The Color.BLACK default is never used here, since hasValue was checked first.
                int color = typedArray.getColor(colorIndex, Color.BLACK);
                this.binding.labelView.setTextColor(color);
            }

            if (typedArray.hasValue(sizeIndex)) {
                // The size is read in pixels and applied with COMPLEX_UNIT_PX so the dimension is
                // not scaled a second time; the default of 16 is unused after hasValue.
                int textSize = typedArray.getDimensionPixelSize(sizeIndex, 16);

                this.binding.labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }

            if (typedArray.hasValue(iconIndex)) {
                Drawable drawable = typedArray.getDrawable(iconIndex);
                // Flag 1 discards the resId, so only the drawable applies; a null drawable leaves
                // the current image in place.
                IconButton.updateIcon(this, null, drawable, 1);
            }

            typedArray.recycle();
        }
    }
}
