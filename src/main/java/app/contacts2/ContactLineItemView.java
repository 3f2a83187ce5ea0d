/*
 * Recycler row for one contact, showing avatar, name and heart icon. The constructor inflates the
 * layout, finds its three child views and wires row and heart clicks through ContactClickListener
 * with codes 0 and 1. bind stores the contact that later clicks report. It picks the primary or
 * alternative display name from the listener's isHeartEnabled answer and shows a pink or grey
 * heart from isFavorite.
 */
package app.contacts2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.c_2;

import com.briledor.android.contacts.R;
import com.briledor.android.modules.contacts.ui.ContactIconView;

import app.contacts4.AndroidContact;
import app.contacts4.NameItem;

import items.ItemModel;

import app.recycler.BaseView;
import app.recycler.ItemListener;

import app.net.tls.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ContactLineItemView extends BaseView {
    public final c_2 binding;
    public AndroidContact contact;
    public ContactLineListener listener;

    public ContactLineItemView(Context context) {
        super(context, null, 0);
        LayoutInflater.from(context).inflate(R.layout.contacts_module_view_contact_line_item, this);
        // missingId is moved forward before each lookup, so if any lookup returns null the
        // exception names the first view that was not found.
        int missingId = R.id.heartLineContactItemImageView;
        ImageView imageView = (ImageView) ViewUtils.findViewByIdRecursive(this, R.id.heartLineContactItemImageView);
        if (imageView != null) {
            missingId = R.id.iconLineContactContactIconView;
            ContactIconView contactIconView = (ContactIconView) ViewUtils.findViewByIdRecursive(this, R.id.iconLineContactContactIconView);
            if (contactIconView != null) {
                missingId = R.id.labelLineContactItemView;
                TextView textView = (TextView) ViewUtils.findViewByIdRecursive(this, R.id.labelLineContactItemView);
                if (textView != null) {
                    // bind later reads the heart image back as field o, the contact icon as p and
                    // the label as q.
                    this.binding = new c_2(imageView, contactIconView, textView, 16);
                    setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    setBackground(context.getDrawable(R.drawable.selectable_item_background));
                    ViewUtils.setPaddingOrKeep(this, null, context.getResources().getDimensionPixelSize(R.dimen.lib_launcher_list_item_paddingTop), null, context.getResources().getDimensionPixelSize(R.dimen.lib_launcher_list_item_paddingBottom), 5);
                    // The whole row reports item clicks, while the heart image gets its own
                    // listener for heart clicks.
                    setOnClickListener(new ContactClickListener(this, 0));
                    imageView.setOnClickListener(new ContactClickListener(this, 1));
                    return;
                }
            }
        }
        // Reached only when a lookup failed. The message carries that view's resource name.
        String resourceName = getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final ContactLineListener getListener() {
        return this.listener;
    }

    public final void setListener(ContactLineListener contactLineListener) {
        this.listener = contactLineListener;
    }

    /**
     * Bridges the base-class setter. A listener that is not a ContactLineListener throws
     * ClassCastException.
     */
    @Override // app.recycler.BaseView
    public void setListener(ItemListener itemListener) {
        setListener((ContactLineListener) itemListener);
    }

    public final AndroidContact getContact() {
        return this.contact;
    }

    @Override // app.recycler.BaseView
    public final void bind(ItemModel itemModel) {
        AndroidContact androidContact = (AndroidContact) itemModel;
        this.contact = androidContact;
        c_2 viewBinding = this.binding;
        // The avatar is bound before the name, so it updates even when the contact has no names
        // item.
        androidContact.bindAvatar((ContactIconView) viewBinding.p);
        TextView textView = (TextView) viewBinding.q;
        ContactLineListener listener = getListener();
        Boolean isHeartEnabled = null;
        String displayNamePrimary = null;
        if (listener != null) {
            isHeartEnabled = Boolean.valueOf(listener.isHeartEnabled());
        }
        // Only a true flag selects the alternative name. False, and a null flag from a missing
        // listener, both show the primary name.
        if (Intrinsics.areEqual(isHeartEnabled, Boolean.FALSE)) {
            NameItem nameItem = androidContact.names;
            if (nameItem != null) {
                displayNamePrimary = nameItem.getDisplayNamePrimary();
            }
        } else if (Intrinsics.areEqual(isHeartEnabled, Boolean.TRUE)) {
            NameItem nameItem = androidContact.names;
            if (nameItem != null) {
                displayNamePrimary = nameItem.getDisplayNameAlternative();
            }
        } else {
            NameItem nameItem = androidContact.names;
            if (nameItem != null) {
                displayNamePrimary = nameItem.getDisplayNamePrimary();
            }
        }
        // A missing names item leaves the text null, which clears the label. The heart then shows
        // pink for a favorite and grey otherwise.
        textView.setText(displayNamePrimary);
        ((ImageView) viewBinding.o).setImageResource(androidContact.isFavorite ? R.drawable.ic_heart_pink : R.drawable.ic_heart_grey);
    }
}
