/*
 * Shows one contact action as an icon and a label on a circular selectable background. The
 * constructor inflates the item layout and requires both child views, throwing
 * NullPointerException with the resource name of the first one it cannot find. setAccountAction
 * stores the action and looks up its type in two static unmodifiable maps to pick the icon and the
 * label. An unmapped type or a null action gets a fallback drawable and the common_error string.
 */
package contacts.mobileactions;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.briledor.android.contacts.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.bindings.IconLabelBinding;
import app.contacts4.AccountAction;
import app.contacts4.ContactActionType;
import app.net.tls.ViewUtils;

/**
 * View for a mobile action
 *
 */
public final class AccountActionItemView extends ConstraintLayout {

    public AccountActionItemView(Context context) {
        super(context, null, 0);

        LayoutInflater.from(context).inflate(R.layout.contacts_app_view_account_action_item, this);
        // missingId always holds the id being looked up, so the exception below names the first
        // view not found: first the icon, then the label.
        int missingId = R.id.iconAccountActionImageView;
        ImageView iconView = (ImageView) ViewUtils.findViewByIdRecursive(this, R.id.iconAccountActionImageView);
        if (iconView != null) {
            missingId = R.id.labelAccountActionTextView;
            TextView labelView = (TextView) ViewUtils.findViewByIdRecursive(this, R.id.labelAccountActionTextView);
            if (labelView != null) {
                IconLabelBinding binding = new IconLabelBinding(iconView, labelView);
                this.binding = binding;
                // The final binding field is assigned only on this path; the other path throws, so
                // a constructed view always has both views.
                this.setBackground(context.getDrawable(R.drawable.selectable_item_background_circle));
                return;
            }
        }
        String resourceName = getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The contact action attached to the view
     */
    public AccountAction accountAction;

    public AccountAction getAccountAction() {
        return accountAction;
    }

    public void setAccountAction(AccountAction action) {
        this.accountAction = action;
        // A null action gives a null type, and HashMap.get(null) returns null here because no null
        // key is stored, so both fallbacks apply.
        ContactActionType type = (action != null) ? action.type : null;
        IconLabelBinding binding = AccountActionItemView.this.binding;
        Integer icon = AccountActionItemView.iconResource.get(type);
        // For example, MESSAGING maps to contact_details_sms and
        // contacts_app_account_action_message, while any unmapped type shows the remove-circle
        // drawable.
        binding.iconView.setImageResource(icon != null ? icon : R.drawable.ic_remove_circle_primary_48dp);
        Integer label = AccountActionItemView.labelResource.get(type);
        binding.labelView.setText(label != null ? label : R.string.common_error);
    }

    /**
     * type to icon resource mapping
     */
    static final Map<ContactActionType, Integer> iconResource;

    static {
        // Both maps have the same three keys, so a type has either both an icon and a label, or
        // neither and uses both fallbacks.
        HashMap<ContactActionType, Integer> icons = new HashMap<ContactActionType, Integer>();
        icons.put(ContactActionType.VIDEO_CALL, R.drawable.contact_details_video_call);
        icons.put(ContactActionType.AUDIO_CALL, R.drawable.contact_details_dialer);
        icons.put(ContactActionType.MESSAGING, R.drawable.contact_details_sms);
        iconResource = Collections.unmodifiableMap(icons);

    }

    /**
     * type to label resource mapping
     */
    static final Map<ContactActionType, Integer> labelResource;

    static {
        HashMap<ContactActionType, Integer> labels = new HashMap<ContactActionType, Integer>();
        labels.put(ContactActionType.VIDEO_CALL, R.string.contacts_app_account_action_video);
        labels.put(ContactActionType.AUDIO_CALL, R.string.contacts_app_account_action_audio);
        labels.put(ContactActionType.MESSAGING, R.string.contacts_app_account_action_message);

        labelResource = Collections.unmodifiableMap(labels);
    }

    /**
     * Holds the icon and label views found in the constructor; setAccountAction writes to both.
     */
    public final IconLabelBinding binding;

}
