// Stands in for androidx.appcompat.content.res.AppCompatResources.getDrawable and androidx.core's WindowCompat.setDecorFitsSystemWindows, handing on to them, and for a text fold (normalize = stripAccents: java.text.Normalizer NFD less the combining marks, lower case).
package app.net.tls;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Window;

import java.text.Normalizer;
import java.util.Locale;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.view.WindowCompat;

public final class StringNormalizer {
    public static Drawable getDrawable(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }

    public static void setDecorFitsSystemWindows(Window window, boolean decorFitsSystemWindows) {
        WindowCompat.setDecorFitsSystemWindows(window, decorFitsSystemWindows);
    }

    public static String normalize(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }

    public static String stripAccents(String text) {
        return normalize(text);
    }
}
