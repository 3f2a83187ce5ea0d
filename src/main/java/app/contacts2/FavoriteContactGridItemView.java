/*
 * Grid cell for one favorite contact, showing its avatar and name. The constructor inflates the
 * layout, finds the icon and label, sets a circular background and padding, and bolds the label on
 * large displays that are not in portrait. Clicks go through ClickDispatcher. bind stores the
 * contact and picks the primary or alternative name using the heart flag read through the parent
 * FavoriteContactsLineView's own listener.
 */
package app.contacts2;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.briledor.android.contacts.R;
import com.briledor.android.modules.contacts.ui.ContactIconView;

import java.util.Objects;

import app.contacts4.AndroidContact;
import app.contacts4.NameItem;

import app.device.DeviceInfo;

import app.holders.PairViewHolder;

import items.ItemModel;

import app.recycler.BaseView;
import app.recycler.ItemListener;

import app.ui.listeners.ClickDispatcher;

import app.net.tls.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

public final class FavoriteContactGridItemView extends BaseView {
    public final PairViewHolder binding;
    public AndroidContact androidContact;
    public FavoriteGridListener listener;

    public FavoriteContactGridItemView(Context context) {
        super(context, null, 0);
        LayoutInflater.from(context).inflate(R.layout.contacts_module_view_favorite_contact_grid_item, this);
        // missingId tracks the view being looked up, so the exception below names whichever view
        // is absent.
        int missingId = R.id.iconGridFavoriteContactItemContactIconView;
        ContactIconView contactIconView = (ContactIconView) ViewUtils.findViewByIdRecursive(this, R.id.iconGridFavoriteContactItemContactIconView);
        if (contactIconView != null) {
            missingId = R.id.labelGridFavoriteContactItemContactIconView;
            TextView textView = (TextView) ViewUtils.findViewByIdRecursive(this, R.id.labelGridFavoriteContactItemContactIconView);
            if (textView != null) {
                // bind reads the icon back as first and the label as second.
                this.binding = new PairViewHolder(contactIconView, 8, textView);
                setBackground(context.getDrawable(R.drawable.selectable_item_background_circle));
                int verticalPadding = context.getResources().getDimensionPixelSize(R.dimen.default_padding_x0_25);
                int horizontalPadding = context.getResources().getDimensionPixelSize(R.dimen.default_padding_x0_5);
                // The same vertical inset goes on top and bottom, and the same horizontal inset on
                // left and right.
                setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                // isPortrait starts true and isLargeDisplay false, so with no context or a small
                // display the label keeps its default typeface.
                boolean isPortrait = true;
                boolean isLargeDisplay = false;
                if (getContext() != null) {
                    Context context2 = getContext();
                    Intrinsics.checkNotNull(context2);
                    isLargeDisplay = DeviceInfo.isLargeDisplay(context2);
                }
                if (isLargeDisplay) {
                    Configuration configuration = getResources().getConfiguration();
                    Intrinsics.checkNotNullExpressionValue(configuration, "getConfiguration(...)");
                    // Any orientation other than portrait, including undefined, counts as
                    // non-portrait and makes the label bold.
                    if (configuration.orientation != Configuration.ORIENTATION_PORTRAIT) {
                        isPortrait = false;
                    }
                    if (!isPortrait) {
                        textView.setTypeface(Typeface.DEFAULT_BOLD);
                    }
                }
                setOnClickListener(new ClickDispatcher(1, this));
                return;
            }
        }
        String resourceName = getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final FavoriteGridListener getListener() {
        return this.listener;
    }

    public final void setListener(FavoriteGridListener favoriteGridListener) {
        this.listener = favoriteGridListener;
    }

    /**
     * Bridges the base-class setter. A listener that is not a FavoriteGridListener throws
     * ClassCastException.
     */
    @Override // app.recycler.BaseView
    public void setListener(ItemListener itemListener) {
        setListener((FavoriteGridListener) itemListener);
    }

    public final AndroidContact getAndroidContact() {
        return this.androidContact;
    }

    public final void setAndroidContact(AndroidContact androidContact) {
        this.androidContact = androidContact;
    }

    @Override // app.recycler.BaseView
    public final void bind(ItemModel itemModel) {
        AndroidContact androidContact = (AndroidContact) itemModel;
        this.androidContact = androidContact;
        TextView textView = (TextView) this.binding.second;
        FavoriteGridListener favoriteGridListener = getListener();
        String name = null;
        Boolean isHeartEnabled;
        if (favoriteGridListener != null) {
            // The cast requires the grid listener to be a FavoriteContactsLineView, or it throws
            // ClassCastException. When that row has no listener, the flag becomes false rather
            // than null.
            FavoriteContactsListener contactsListener = ((FavoriteContactsLineView) favoriteGridListener).getListener();
            isHeartEnabled = contactsListener != null ? contactsListener.isHeartEnabled() : false;
        } else {
            isHeartEnabled = null;
        }
        // Only true selects the alternative name. False, and null from a missing grid listener,
        // both pick the primary name. A missing names item leaves the label null.
        if (Intrinsics.areEqual(isHeartEnabled, Boolean.FALSE)) {
            NameItem nameItem = androidContact.names;
            if (nameItem != null) {
                name = nameItem.getDisplayNamePrimary();
            }
        } else if (Intrinsics.areEqual(isHeartEnabled, Boolean.TRUE)) {
            NameItem nameItem = androidContact.names;
            if (nameItem != null) {
                name = nameItem.getDisplayNameAlternative();
            }
        } else {
            NameItem nameItem = androidContact.names;
            if (nameItem != null) {
                name = nameItem.getDisplayNamePrimary();
            }
        }
        textView.setText(name);
        // Emits a warning through the shared WarningLog with an empty argument array.
        app.contacts3.WarningLog logger = da.a_2.a;
        Objects.toString(this.androidContact);
        Object[] logArgs = new Object[0];
        logger.getClass();
        app.contacts3.WarningLog.warn(logArgs);
        // The avatar is bound last, after the label text is set.
        androidContact.bindAvatar((ContactIconView) this.binding.first);
    }
}
