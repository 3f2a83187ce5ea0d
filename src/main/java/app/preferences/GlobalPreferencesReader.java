/*
 * Reads the preferences row from a fixed content provider URI and turns it into a
 * GlobalPreferences. Only the first row is read, and each column is found by name, keeping a
 * default whenever the column is missing. The cursor is closed before the result is built. Two
 * columns hold packed strings: contact accounts as "::"-separated name:type pairs, and the
 * favorite order as a "::"-separated list.
 */
package app.preferences;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import kotlin.text.StringsKt;

import app.contacts4.ContactAccount;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.contacts3.WarningLog;

import kotlin.jvm.internal.Intrinsics;


public abstract class GlobalPreferencesReader {

    public final static Uri preferencesUri;

    static {
        Uri uri = Uri.parse("content://com.briledor.android.launcher.provider/preferences");
        Intrinsics.checkNotNullExpressionValue(uri, "parse(...)");
        preferencesUri = uri;
    }

    public static GlobalPreferences readGlobalPreferences(ContentResolver contentResolver) {
        Intrinsics.checkNotNullParameter(contentResolver, "contentResolver");

        String voiceMailNumber = null;
        boolean isInDemo = false;
        Cursor cursor1 = null;
        try {
            // On a SecurityException the cursor stays null and a warning with no arguments is
            // logged. Every value below then keeps its default: all flags false except last-name
            // formatting, a null voicemail number and two empty lists.
            cursor1 = contentResolver.query(preferencesUri, null, null, null, null);
        } catch (SecurityException e) {
            WarningLog logger = da.a_2.a;
            Object[] args = new Object[0];
            logger.getClass();
            WarningLog.warn(args);
        }

        boolean isNameFormattedByFirstName = false;
        boolean onBoardingCompleted = false;
        boolean displayFavoritesIcon = false;
        ArrayList<String> favoriteContactsOrder = new ArrayList<String>();
        ArrayList contactAccounts = new ArrayList();
        if (cursor1 != null) {
            // An empty result behaves like a failed query and returns the same defaults.
            if (cursor1.moveToFirst()) {
                int accountsIndex = cursor1.getColumnIndex("COLUMN_IS_DISPLAY_CONTACT_ACCOUNTS");
                if (accountsIndex != -1) {
                    // Entries are separated by "::", each one holding two parts separated by ":".
                    String value = cursor1.getString(accountsIndex);
                    // If getString returns null for this column, checkNotNull throws instead of
                    // yielding an empty account list.
                    Intrinsics.checkNotNull(value);
                    // Example: "a:t1::b:t2" splits into "a:t1" and "b:t2", and each piece is
                    // handled below.
                    Iterator iterator = ((Iterable) StringsKt.split(value, new String[]{"::"}, false, 0)).iterator();
                    while (iterator.hasNext()) {
                        CharSequence entry = (String) iterator.next();
                        Pattern pattern = Pattern.compile(":");
                        Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
                        Intrinsics.checkNotNullParameter(entry, "input");
                        Matcher matcher = pattern.matcher(entry);
                        List list;
                        // Splits the entry on every ":" and keeps empty parts between separators.
                        // An entry with no colon becomes a one-element list.
                        if (matcher.find()) {
                            ArrayList arrayList = new ArrayList(10);
                            int i = 0;
                            do {
                                arrayList.add(entry.subSequence(i, matcher.start()).toString());
                                i = matcher.end();
                            } while (matcher.find());
                            arrayList.add(entry.subSequence(i, entry.length()).toString());
                            list = arrayList;
                        } else {
                            list = CollectionsKt.listOf(entry.toString());
                        }
                        // Drop the trailing empty parts.
                        List list2;
                        trimmed: {
                            if (!list.isEmpty()) {
                                ListIterator listIterator = list.listIterator(list.size());
                                while (listIterator.hasPrevious()) {
                                    if (((String) listIterator.previous()).length() != 0) {
                                        // take keeps everything up to the last non-empty part. If
                                        // every part is empty, control falls out of the loop to
                                        // the empty list. Example: "a:b:" gives [a, b, ""],
                                        // trimmed to [a, b].
                                        list2 = CollectionsKt.take((Iterable) list, listIterator.nextIndex() + 1);
                                        break trimmed;
                                    }
                                }
                            }
                            list2 = CollectionsKt.emptyList();
                        }
                        String[] parts = (String[]) ((Collection) list2).toArray(new String[0]);
                        // Only entries with exactly two parts after trimming become accounts:
                        // "a:b" and "a:b:" qualify, while "a", "a:b:c" and an empty value are
                        // skipped silently. The first part is the name and the second the type;
                        // ContactAccount receives them in type-then-name order.
                        if (parts.length == 2) {
                            String accountName = parts[0];
                            String accountType = parts[1];
                            contactAccounts.add(new ContactAccount(accountType, accountName, false, false));
                        }
                    }
                }
                int nameFormatIndex = cursor1.getColumnIndex("COLUMN_NAME_FORMAT");
                if (nameFormatIndex != -1) {
                    // Only the exact string "first_name_first" selects first-name order. Any other
                    // value, a null or a missing column leaves this false, which yields last-name
                    // order at the end.
                    isNameFormattedByFirstName = Intrinsics.areEqual(cursor1.getString(nameFormatIndex), "first_name_first");
                }
                int onBoardingIndex = cursor1.getColumnIndex("COLUMN_IS_ONBOARDING_COMPLETED");
                // Flag columns count as true only when the stored int is exactly 1, so 0, 2 or a
                // missing column all give false.
                onBoardingCompleted = onBoardingIndex != -1 && cursor1.getInt(onBoardingIndex) == 1;
                int favoritesIconsIndex = cursor1.getColumnIndex("COLUMN_IS_FAVORITES_ICONS_VISIBLE");
                displayFavoritesIcon = favoritesIconsIndex != -1 && cursor1.getInt(favoritesIconsIndex) == 1;
                int demoModeIndex = cursor1.getColumnIndex("COLUMN_IS_IN_DEMO_MODE");
                isInDemo = demoModeIndex != -1 && cursor1.getInt(demoModeIndex) == 1;
                int voiceMailIndex = cursor1.getColumnIndex("COLUMN_VOICE_MAIL_NUMBER");
                if (voiceMailIndex != -1) {
                    voiceMailNumber = cursor1.getString(voiceMailIndex);
                }
                int favoritesOrderIndex = cursor1.getColumnIndex("COLUMN_FAVORITE_CONTACTS_ORDER");
                if (favoritesOrderIndex != -1) {
                    String value = cursor1.getString(favoritesOrderIndex);
                    Intrinsics.checkNotNull(value);
                    // Unlike the accounts column, the parts are kept as they are, empty ones
                    // included: "" yields one empty string, and "x::::y" yields [x, "", y].
                    Iterator iterator = ((List<String>) StringsKt.split(value, new String[]{"::"}, false, 0)).iterator();
                    while (iterator.hasNext()) {
                        favoriteContactsOrder.add((String) iterator.next());
                    }
                }
            }
        }

        if (cursor1 != null) {
            cursor1.close();
        }
        // Last-name formatting is the negation of the first-name flag, so exactly one of the two
        // is true.
        return new GlobalPreferences(onBoardingCompleted, displayFavoritesIcon, isInDemo, voiceMailNumber, favoriteContactsOrder, isNameFormattedByFirstName, !isNameFormattedByFirstName, contactAccounts);
    }
}
