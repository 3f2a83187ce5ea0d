/*
 * Shows the contact's photo row. The constructor inflates the row layout and fails at once if
 * either required view is missing. bindPhotoItem sets the edit icon from the item's state, then
 * shows either the photo at 300dp height or a tinted placeholder at 150dp. The stored item gates
 * edit clicks, which are reported to a PhotoItemListener along with this view. Because a view may
 * be rebound, each branch resets the padding, background, tint and height that the other branch
 * changes.
 */
package app.contacts.detail;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.briledor.android.contacts.R;

import app.contacts4.Photo;
import app.databinding.PhotoDetailItemBinding;
import app.net.tls.ViewUtils;
import app.ui.UiUtils;

import kotlin.NoWhenBranchMatchedException;

public final class PhotoDetailItemView extends ConstraintLayout {

    /**
     * Null until the first bind; edit clicks are ignored while this or the listener is null.
     */
    public PhotoContactItem photoItem;
    public PhotoItemListener listener;
    public final PhotoDetailItemBinding binding;

    public PhotoDetailItemView(Context context) {
        super(context, null, 0);
        LayoutInflater.from(context).inflate(R.layout.contacts_app_view_detail_item_photo,
                this);
        // Tracks the ID of the lookup that failed, so the exception below names the missing view:
        // if the edit icon is found but the photo view is not, it becomes photoItemImageView.
        int missingId = R.id.editPhotoItemImageView;
        View editImageView = ViewUtils.findChildViewById(this, R.id.editPhotoItemImageView);
        if (editImageView != null) {
            missingId = R.id.photoItemImageView;
            ImageView photoImageView = (ImageView) ViewUtils.findChildViewById(this, R.id.photoItemImageView);
            if (photoImageView != null) {
                binding = new PhotoDetailItemBinding(editImageView, 7, photoImageView);
                // The handler reads listener and photoItem only when clicked, so both may be set
                // after construction.
                editImageView.setOnClickListener(v -> {
                    if (listener != null && photoItem != null)
                        listener.onEdit(PhotoDetailItemView.this);
                });
                // Returning here is the success path; falling through means one of the lookups
                // returned null.
                return;
            }
        }
        String resourceName = getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public PhotoItemListener getListener() {
        return listener;
    }

    public void setListener(PhotoItemListener listener) {
        this.listener = listener;
    }

    public PhotoContactItem getPhotoContactItem() {
        return photoItem;
    }

    public void bindPhotoItem(PhotoContactItem item) {
        // item must be non-null; its contact may be null, which selects the placeholder branch.
        this.photoItem = item;
        Photo photo = item.contact;
        EditState editState = item.editState;
        // A null editState makes the enum switch throw NullPointerException, and the default
        // throws for any constant not listed.
        switch (editState) {
            case EDITABLE:
                ((ImageView) binding.editImageView).setImageResource(
                        R.drawable.ic_baseline_edit_dark_24);
                ViewUtils.showView(binding.editImageView);
                break;
            case LOCKED:
                ((ImageView) binding.editImageView).setImageResource(
                        R.drawable.contacts_app_ic_baseline_lock_dark_24);
                ViewUtils.showView(binding.editImageView);
                break;
            case NOT_EDITABLE:
                ViewUtils.hideView(binding.editImageView);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        ImageView photoImageView = binding.photoImageView;
        if (photo != null) {
            Bitmap bitmap = photo.bitmap;
            Uri uri = photo.uri;
            // Undoes the placeholder styling a reused view may still carry: the dark background,
            // the padding and the white tint.
            photoImageView.setBackgroundColor(Color.TRANSPARENT);
            photoImageView.setPadding(0,0,0,0);
            photoImageView.setImageTintList(null);
            ViewGroup.LayoutParams layoutParams =
                    photoImageView.getLayoutParams();
            // Converts 300dp to pixels; the int cast drops any fraction.
            layoutParams.height = (int) UiUtils.dpToPx(getContext(), 300);
            photoImageView.setLayoutParams(layoutParams);

            // the bitmap request is always queued first, then replaced by the best available source
            i2.f builder;
            builder = new i2.f(photoImageView.getContext());
            builder.c = bitmap;
            builder.b(photoImageView);
            z1.a_2.a(photoImageView.getContext()).b(builder.a());

            // After the request above, at most one more follows, taken from the first non-null of
            // uri, bitmap and thumbnailUri; if all three are null, only the request above is made.
            if (uri != null) {
                builder = new i2.f(photoImageView.getContext());
                builder.c = uri;
                builder.b(photoImageView);
                z1.a_2.a(photoImageView.getContext()).b(builder.a());
            }
            else if (bitmap != null) {
                builder = new i2.f(photoImageView.getContext());
                builder.c = bitmap;
                builder.b(photoImageView);
                z1.a_2.a(photoImageView.getContext()).b(builder.a());
            }
            else if (photo.thumbnailUri != null) {
                builder = new i2.f(photoImageView.getContext());
                builder.c = photo.thumbnailUri;
                builder.b(photoImageView);
                z1.a_2.a(photoImageView.getContext()).b(builder.a());
            }
        }
        else {
            // The placeholder frames the account icon with a dark background and padding.
            photoImageView.setBackgroundColor(
                    photoImageView.getContext()
                            .getResources().getColor(R.color.backgroundDark));
            int padding = getContext().getResources()
                    .getDimensionPixelSize(R.dimen.default_padding_x9);
            photoImageView.setPadding(padding,padding,padding, padding);
            photoImageView.setImageResource(
                    R.drawable.contacts_app_ic_baseline_account_circle_light_24);
            // The icon is drawn white over the dark background.
            photoImageView.setImageTintList(ColorStateList.valueOf(Color.WHITE));
            ViewGroup.LayoutParams layoutParams =
                    photoImageView.getLayoutParams();
            // Set explicitly because a reused view may still have the 300dp height from an earlier
            // photo bind.
            layoutParams.height = (int) UiUtils.dpToPx(getContext(), 150);
            photoImageView.setLayoutParams(layoutParams);
        }
    }

}
