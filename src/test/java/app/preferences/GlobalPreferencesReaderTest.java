/*
 * Tests how GlobalPreferencesReader.readGlobalPreferences builds GlobalPreferences from the
 * launcher preferences provider, which it reaches through a ContentResolver. Each test registers a
 * provider under LauncherPreferencesProvider.AUTHORITY, either seeding it or swapping in a stub,
 * and then reads once. Three cases show which values fall back to defaults: no provider at all, a
 * provider that throws SecurityException, and a provider with only the name format column.
 */
package app.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.contacts4.ContactAccount;
import device.provider.LauncherPreferencesProvider;

@RunWith(RobolectricTestRunner.class)
public class GlobalPreferencesReaderTest {

    /** A launcher whose provider has only the name format column. */
    public static class NameFormatOnlyProvider extends LauncherPreferencesProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The cursor holds a single column, so any other column the reader looks up is absent
            // from it.
            MatrixCursor cursor = new MatrixCursor(new String[] {COLUMN_NAME_FORMAT});
            cursor.addRow(new Object[] {FIRST_NAME_FIRST});
            return cursor;
        }
    }

    /** A launcher that does not let this app read its preferences. */
    public static class RefusingProvider extends LauncherPreferencesProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Throwing from query stands for a launcher that denies read access; the test expects
            // defaults back, not the exception.
            throw new SecurityException("no read permission");
        }
    }

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    @Test
    public void lastNameFormatAndDisplayedAccountsAreRead() {
        Robolectric.buildContentProvider(LauncherPreferencesProvider.class).create(LauncherPreferencesProvider.AUTHORITY);
        // "name:type" pairs; entries without exactly two parts are skipped.
        LauncherPreferencesProvider.seed(resolver, LauncherPreferencesProvider.LAST_NAME_FIRST,
                "anne@work:com.example.work::x:y:z::lonely::sim:com.android.localphone::half:");

        GlobalPreferences preferences = GlobalPreferencesReader.readGlobalPreferences(resolver);

        assertTrue(preferences.isNameFormattedByLastName);
        assertFalse(preferences.isNameFormattedByFirstName);
        // Of the five seeded entries only anne@work and sim are kept, because x:y:z has three
        // parts, lonely has one and half: is dropped too. ContactAccount takes the type first, so
        // anne@work:com.example.work becomes ContactAccount(com.example.work, anne@work, false,
        // false).
        assertEquals(Arrays.asList(new ContactAccount("com.example.work", "anne@work", false, false),
                new ContactAccount("com.android.localphone", "sim", false, false)), preferences.contactAccounts);
        assertTrue(preferences.isFavoriteIconsVisible);
    }

    @Test
    public void firstNameFormatAndNoAccountsShowEveryAccountInFirstNameOrder() {
        Robolectric.buildContentProvider(LauncherPreferencesProvider.class).create(LauncherPreferencesProvider.AUTHORITY);
        // An empty accounts string yields an empty account list, not a list holding one blank
        // entry.
        LauncherPreferencesProvider.seed(resolver, LauncherPreferencesProvider.FIRST_NAME_FIRST, "");

        GlobalPreferences preferences = GlobalPreferencesReader.readGlobalPreferences(resolver);

        assertFalse(preferences.isNameFormattedByLastName);
        assertTrue(preferences.contactAccounts.isEmpty());
    }

    @Test
    public void missingOrRefusedPreferencesFallBackToDefaults() {
        // No launcher installed: nothing answers the URI.
        assertDefaults(GlobalPreferencesReader.readGlobalPreferences(resolver), true);

        // Each create registers a new provider under the same authority, so this read and the next
        // one run against different stubs in turn.
        Robolectric.buildContentProvider(RefusingProvider.class).create(LauncherPreferencesProvider.AUTHORITY);
        assertDefaults(GlobalPreferencesReader.readGlobalPreferences(resolver), true);

        Robolectric.buildContentProvider(NameFormatOnlyProvider.class).create(LauncherPreferencesProvider.AUTHORITY);
        // Only the format column is present, and it says first name first, so lastNameFirst is
        // false while every other value stays at its default.
        assertDefaults(GlobalPreferencesReader.readGlobalPreferences(resolver), false);
    }

    private static void assertDefaults(GlobalPreferences preferences, boolean lastNameFirst) {
        // An empty list compares equal to any empty List, whatever its class.
        List<?> none = Arrays.asList();
        assertEquals(none, preferences.contactAccounts);
        assertEquals(none, preferences.favoriteContactsOrder);
        assertEquals(lastNameFirst, preferences.isNameFormattedByLastName);
        assertFalse(preferences.isFavoriteIconsVisible);
        assertFalse(preferences.isInDemoMode);
    }
}
