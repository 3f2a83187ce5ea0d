package app.net.tls;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Window;

import java.text.Normalizer;
import java.util.Locale;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.view.WindowCompat;

/**
 * AppCompat's drawable lookup and the window's inset flag for the activities, and the text fold of
 * the list search: normalize (stripAccents) drops the accents and lowers the case.
 */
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
