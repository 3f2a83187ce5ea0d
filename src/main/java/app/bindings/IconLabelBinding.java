/*
 * Holds an icon view and a label view. Two constructors accept the same pair in either argument
 * order and set identical fields.
 */
package app.bindings;

import android.widget.ImageView;
import android.widget.TextView;

public final class IconLabelBinding {
    public final ImageView iconView;
    public final TextView labelView;

    public IconLabelBinding(TextView labelView, ImageView iconView) {
        this.labelView = labelView;
        this.iconView = iconView;
    }

    public IconLabelBinding(ImageView imageView, TextView textView) {
        this.iconView = imageView;
        this.labelView = textView;
    }
}
