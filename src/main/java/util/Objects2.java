package util;

import android.content.Context;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import app.contacts4.AndroidContact;
import app.contacts4.NameItem;

/**
 * Shared helpers of the list and contact models.
 */
public final class Objects2 {
    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }

    public static String formatString(Context context, int resId, Object[] args) {
        return strings.ResourceStrings.format(context, resId, args);
    }

    /**
     * Keeps in place the contacts whose primary or alternative name contains the search text,
     * ignoring case and accents. An empty text keeps every contact.
     */
    public static void saveItems(String filter, ArrayList contacts) {
        String text = fold(filter);
        if (text.isEmpty()) {
            return;
        }
        Iterator it = contacts.iterator();
        while (it.hasNext()) {
            NameItem names = ((AndroidContact) it.next()).names;
            if (names == null || (!fold(names.getDisplayNamePrimary()).contains(text)
                    && !fold(names.getDisplayNameAlternative()).contains(text))) {
                it.remove();
            }
        }
    }

    private static String fold(String text) {
        if (text == null) {
            return "";
        }
        String decomposed = Normalizer.normalize(text.trim(), Normalizer.Form.NFD);
        return decomposed.replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }

    public static String getString(Context context, int resId, Object[] args) {
        return strings.ResourceStrings.format(context, resId, args);
    }
}
