/*
 * Inflates the "add field" row layout and finds its label and icon views. Both views are required;
 * the constructor fails when either is missing. ContactDetailsView fills them from an
 * AddFieldType.
 */
package app.contacts.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.bindings.IconLabelBinding;
import app.net.tls.ViewUtils;
import com.briledor.android.contacts.R;

public final class AddFieldView extends ConstraintLayout {
    public final IconLabelBinding binding;

    public AddFieldView(Context context) {
        super(context, null, 0);
        // missingId is the id reported on failure. It moves to the logo id once the label is
        // found, so the message names the first missing view.
        int missingId = R.id.labelAddFieldTextView;
        LayoutInflater.from(context).inflate(R.layout.contacts_app_view_detail_item_add_field, this);
        TextView labelAddFieldTextView = (TextView) ViewUtils.findViewByIdRecursive(this, R.id.labelAddFieldTextView);
        if (labelAddFieldTextView != null) {
            ImageView logoAddFieldImageView = (ImageView) ViewUtils.findViewByIdRecursive(this, R.id.logoAddFieldImageView);
            if (logoAddFieldImageView != null) {
                // Wraps the label first and the icon second; ContactDetailsView uses labelView for
                // the text and iconView for the drawable.
                this.binding = new IconLabelBinding(labelAddFieldTextView, logoAddFieldImageView);
                return;
            } else {
                missingId = R.id.logoAddFieldImageView;
            }
        }
        // Only reached when a lookup failed; the NullPointerException stops the view from being
        // built without its views.
        String resourceName = getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
