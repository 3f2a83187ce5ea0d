/*
 * Holds a contact photo as a full URI and a thumbnail URI, plus an optional decoded Bitmap. Unlike
 * the other contact items here, it does not implement ContactItem and has no text accessors.
 * equals, hashCode and isSameAs all compare the same four fields.
 */
package app.contacts4;

import android.graphics.Bitmap;
import android.net.Uri;

import app.ui.UiUtils;
import items.ItemModel;
import kotlin.jvm.internal.Intrinsics;

public final class Photo implements ItemModel {
    public final Long id;
    public Uri uri;
    public Uri thumbnailUri;
    public final Bitmap bitmap;

    public Photo(
            final Long id,
            final Uri uri,
            final Uri thumbnailUri,
            final Bitmap bitmap)
    {
        this.id = id;
        this.uri = uri;
        this.thumbnailUri = thumbnailUri;
        this.bitmap = bitmap;
    }

    @Override
    public long getStableId() {
        // Computed on each call rather than stored, so without an id each call takes a new value
        // from UiUtils.getCurrentTime.
        return id != null ? id : UiUtils.getCurrentTime();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Photo)) return false;
        Photo other = (Photo) o;
        // Any of the four fields may be null; Intrinsics.areEqual treats two nulls as equal.
        return Intrinsics.areEqual(id, other.id) && Intrinsics.areEqual(uri, other.uri) && Intrinsics.areEqual(thumbnailUri, other.thumbnailUri) && Intrinsics.areEqual(bitmap, other.bitmap);
    }

    @Override
    public boolean isSameAs(ItemModel item) {
        if (!(item instanceof Photo)) return false;
        Photo other = (Photo) item;
        return Intrinsics.areEqual(other.uri, uri) &&
                Intrinsics.areEqual(other.thumbnailUri, thumbnailUri) &&
                Intrinsics.areEqual(other.bitmap, bitmap) &&
                Intrinsics.areEqual(other.id, id);
    }

    @Override
    public int hashCode() {
        int result = id == null ? 0 : id.hashCode();
        result = 31 * result + (uri == null ? 0 : uri.hashCode());
        result = 31 * result + (thumbnailUri == null ? 0 : thumbnailUri.hashCode());
        // Null fields add 0. So a photo with only an id hashes to that id's hash times 29791,
        // which is 31 cubed.
        result = 31 * result + (bitmap == null ? 0 : bitmap.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "Photo(id=" + id + ", uri=" + uri + ", thumbnailUri=" + thumbnailUri + ", bitmap=" + bitmap + ")";
    }
}
