// Stands in for the launcher's preferences provider (authority com.briledor.android.launcher.provider), which belongs to another program: one row of global preferences.
package device.provider;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

public class LauncherPreferencesProvider extends ContentProvider {

    public static final String AUTHORITY = "com.briledor.android.launcher.provider";
    public static final Uri PREFERENCES_URI = Uri.parse("content://" + AUTHORITY + "/preferences");

    /** Displayed contact accounts, "name:type::name:type"; empty for all accounts. */
    public static final String COLUMN_IS_DISPLAY_CONTACT_ACCOUNTS = "COLUMN_IS_DISPLAY_CONTACT_ACCOUNTS";
    /** FIRST_NAME_FIRST or LAST_NAME_FIRST. */
    public static final String COLUMN_NAME_FORMAT = "COLUMN_NAME_FORMAT";
    public static final String COLUMN_IS_ONBOARDING_COMPLETED = "COLUMN_IS_ONBOARDING_COMPLETED";
    public static final String COLUMN_IS_FAVORITES_ICONS_VISIBLE = "COLUMN_IS_FAVORITES_ICONS_VISIBLE";
    public static final String COLUMN_IS_IN_DEMO_MODE = "COLUMN_IS_IN_DEMO_MODE";
    public static final String COLUMN_VOICE_MAIL_NUMBER = "COLUMN_VOICE_MAIL_NUMBER";
    /** Favourite contacts' order, "::"-separated. */
    public static final String COLUMN_FAVORITE_CONTACTS_ORDER = "COLUMN_FAVORITE_CONTACTS_ORDER";

    public static final String FIRST_NAME_FIRST = "first_name_first";
    public static final String LAST_NAME_FIRST = "last_name_first";

    private static final String[] COLUMNS = {COLUMN_IS_DISPLAY_CONTACT_ACCOUNTS, COLUMN_NAME_FORMAT, COLUMN_IS_ONBOARDING_COMPLETED,
            COLUMN_IS_FAVORITES_ICONS_VISIBLE, COLUMN_IS_IN_DEMO_MODE, COLUMN_VOICE_MAIL_NUMBER, COLUMN_FAVORITE_CONTACTS_ORDER};

    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(AUTHORITY, "preferences", 1);
    }

    private final ContentValues row = new ContentValues();

    @Override
    public boolean onCreate() {
        row.put(COLUMN_IS_DISPLAY_CONTACT_ACCOUNTS, "");
        row.put(COLUMN_NAME_FORMAT, FIRST_NAME_FIRST);
        row.put(COLUMN_IS_ONBOARDING_COMPLETED, 1);
        row.put(COLUMN_IS_FAVORITES_ICONS_VISIBLE, 1);
        row.put(COLUMN_IS_IN_DEMO_MODE, 0);
        row.putNull(COLUMN_VOICE_MAIL_NUMBER);
        row.put(COLUMN_FAVORITE_CONTACTS_ORDER, "");
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (MATCHER.match(uri) != 1) {
            return null;
        }
        String[] columns = projection == null ? COLUMNS : projection;
        MatrixCursor cursor = new MatrixCursor(columns, 1);
        Object[] values = new Object[columns.length];
        for (int i = 0; i < columns.length; i++) {
            values[i] = row.get(columns[i]);
        }
        cursor.addRow(values);
        cursor.setNotificationUri(getContext().getContentResolver(), PREFERENCES_URI);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        update(uri, values, null, null);
        return PREFERENCES_URI;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (MATCHER.match(uri) != 1) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        for (String key : values.keySet()) {
            if (!java.util.Arrays.asList(COLUMNS).contains(key)) {
                throw new IllegalArgumentException("Unknown column " + key);
            }
        }
        synchronized (this) {
            row.putAll(values);
        }
        getContext().getContentResolver().notifyChange(PREFERENCES_URI, null);
        return 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The preferences row cannot be deleted");
    }

    @Override
    public String getType(Uri uri) {
        return MATCHER.match(uri) == 1 ? "vnd.android.cursor.item/vnd." + AUTHORITY + ".preferences" : null;
    }

    /**
     * Sets the name format (FIRST_NAME_FIRST or LAST_NAME_FIRST) and the displayed accounts
     * ("name:type::name:type", empty for all); a null argument leaves that value as it is.
     */
    public static void seed(ContentResolver resolver, String nameFormat, String displayedAccounts) {
        ContentValues values = new ContentValues();
        if (nameFormat != null) {
            values.put(COLUMN_NAME_FORMAT, nameFormat);
        }
        if (displayedAccounts != null) {
            values.put(COLUMN_IS_DISPLAY_CONTACT_ACCOUNTS, displayedAccounts);
        }
        resolver.update(PREFERENCES_URI, values, null, null);
    }
}
