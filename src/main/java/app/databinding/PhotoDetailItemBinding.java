package app.databinding;

import android.view.View;
import android.widget.ImageView;

/**
 * The edit icon and the photo of the photo detail row.
 */
public final class PhotoDetailItemBinding {
    public final View editImageView;
    public final ImageView photoImageView;

    public PhotoDetailItemBinding(View editImageView, int defaults, ImageView photoImageView) {
        this.editImageView = editImageView;
        this.photoImageView = photoImageView;
    }
}
