// Stands in for androidx.appcompat.content.res.AppCompatResources.getDrawable; hands on to appcompat.
package app.net.tls;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

public final class StringNormalizer {
    public static Drawable getDrawable(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }
}
