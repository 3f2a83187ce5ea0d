/*
 * Tests the screen where the user picks which contact accounts the launcher shows. It checks that
 * rows list each account with its contact count, that validating writes the choice to the launcher
 * preferences provider, and that the tablet contact list then filters by it. Both providers are
 * created, four contacts are seeded (two on one account, one on another, one with none) and
 * contacts permissions are granted before each test. open builds the activity and waits until the
 * recycler has rows. The row helpers read name, count and tick from each attached row.
 */
package com.briledor.android.modules.contacts.preferences.contactaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import com.briledor.android.contacts.R;
import com.briledor.android.contacts.list.ContactListActivity;
import com.briledor.android.modules.contacts.ui.list.fragment.ContactsListFragmentWithPreferences;

import accountmodel.AccountItem;
import device.launcher.DisplayedContactAccountsActivity;
import device.MainLooper;
import device.provider.ContactsProvider;
import device.provider.ContactsSeed;
import device.provider.LauncherPreferencesProvider;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land")
public class DisplayedContactAccountsFragmentTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void seed() throws Exception {
        Robolectric.buildContentProvider(ContactsProvider.class).create(ContactsContract.AUTHORITY);
        Robolectric.buildContentProvider(LauncherPreferencesProvider.class).create(LauncherPreferencesProvider.AUTHORITY);
        ContactsSeed.seed(folder,
                "Anne Martin; ; ; ; ; 0; com.google,me@gmail.com",
                "Yves Aubert; ; ; ; ; 0; com.google,me@gmail.com",
                "Claire Dubois; ; ; ; ; 0; com.example.work,work@company.com",
                "Paul Leroy; ; ; ; ; 0; ;");
        // Contacts permissions are granted so both the account screen and the contact list can
        // query the contacts provider.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
    }

    @Test
    public void listsTheAccountsWithTheirCountsAndTicksAllContactsWhenNoneIsStored() throws Exception {
        DisplayedContactAccountsFragment fragment = open();

        // The All contacts count reads 3, the sum of the two account counts, even though four
        // contacts are seeded.
        assertEquals(Arrays.asList("All contacts 3 true", "Google - me@gmail.com 2 false", "work@company.com 1 false"), rows(fragment));
    }

    @Test
    public void validatingKeepsTheTickedAccountInTheLauncherAndTheTabletListShowsOnlyItsContacts() throws Exception {
        DisplayedContactAccountsFragment fragment = open();
        // Starting from All contacts ticked, ticking the first account and then clicking All
        // contacts leaves only that account ticked.
        row(fragment, 1).performClick();
        row(fragment, 0).performClick();
        // The first item in the toolbar's items layout is the validate action. Clicking it saves
        // the choice and finishes the activity.
        fragment.getToolbarView().binding.itemsLayout.getChildAt(0).performClick();
        settle();

        assertTrue(fragment.requireActivity().isFinishing());
        // The stored value is the account name and type joined by a colon.
        assertEquals("me@gmail.com:com.google", storedAccounts());
        ActivityController<ContactListActivity> list = Robolectric.buildActivity(ContactListActivity.class).setup();
        ContactsListFragmentWithPreferences contacts = (ContactsListFragmentWithPreferences) list.get().getSupportFragmentManager().findFragmentById(R.id.contactsListFragmentContainerView);
        // The contact list loads asynchronously. Up to 30 settle rounds run until it has rows, and
        // then only the two contacts of the chosen account are expected.
        for (int i = 0; i < 30 && contactRows(contacts).isEmpty(); i++) settle();
        assertEquals(Arrays.asList("Anne Martin", "Yves Aubert"), contactRows(contacts));
    }

    @Test
    public void validatingWithNothingTickedStoresNoAccountAndTheScreenFallsBackToAllContacts() throws Exception {
        LauncherPreferencesProvider.seed(app.getContentResolver(), null, "work@company.com:com.example.work");
        DisplayedContactAccountsFragment fragment = open();
        // A stored work account is shown ticked and All contacts unticked, the reverse of the
        // empty case.
        assertEquals(Arrays.asList("All contacts 3 false", "Google - me@gmail.com 2 false", "work@company.com 1 true"), rows(fragment));
        // Unticking the only ticked row leaves nothing selected before validating.
        row(fragment, 2).performClick();
        fragment.getToolbarView().binding.itemsLayout.getChildAt(0).performClick();
        settle();

        // After validating, the fragment's view model holds an empty selection, and the provider
        // stores an empty string.
        assertEquals(0, ((accountprefs.SelectedAccounts) ((DisplayedContactAccountsFragmentViewModel) fragment.viewModel.getValue()).selectedAccounts.getValue()).accounts.size());
        assertEquals("", storedAccounts());
        // Reopening the screen with that empty value shows All contacts ticked again, the same as
        // when nothing was ever stored.
        assertEquals(Arrays.asList("All contacts 3 true", "Google - me@gmail.com 2 false", "work@company.com 1 false"), rows(open()));
    }

    private DisplayedContactAccountsFragment open() throws InterruptedException {
        ActivityController<DisplayedContactAccountsActivity> controller = Robolectric.buildActivity(DisplayedContactAccountsActivity.class).setup();
        // The fragment is looked up in the activity's content container rather than a layout id of
        // its own.
        DisplayedContactAccountsFragment fragment = (DisplayedContactAccountsFragment) controller.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Up to 30 settle rounds run until the recycler has at least one attached row.
        for (int i = 0; i < 30 && fragment.binding.recyclerView.getChildCount() == 0; i++) settle();
        return fragment;
    }

    private String storedAccounts() {
        try (Cursor cursor = app.getContentResolver().query(LauncherPreferencesProvider.PREFERENCES_URI, null, null, null, null)) {
            // Only the first row of the preferences cursor is read.
            cursor.moveToFirst();
            return cursor.getString(cursor.getColumnIndex(LauncherPreferencesProvider.COLUMN_IS_DISPLAY_CONTACT_ACCOUNTS));
        }
    }

    private static void settle() throws InterruptedException {
        MainLooper.advance(8);
    }

    private static AccountItem row(DisplayedContactAccountsFragment fragment, int position) {
        // Uses the child index among attached rows, so only rows currently laid out can be
        // reached.
        return (AccountItem) fragment.binding.recyclerView.getChildAt(position);
    }

    private static List<String> rows(DisplayedContactAccountsFragment fragment) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < fragment.binding.recyclerView.getChildCount(); i++) {
            AccountItem item = row(fragment, i);
            // Each row becomes name, count and checked state joined by spaces, matching the
            // expected strings in the tests.
            rows.add(item.nameView.getText() + " " + item.countView.getText() + " " + item.checkBox.isChecked());
        }
        return rows;
    }

    private static List<String> contactRows(ContactsListFragmentWithPreferences fragment) {
        RecyclerView recycler = (RecyclerView) fragment.binding.p;
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            TextView label = recycler.getChildAt(i).findViewById(R.id.labelLineContactItemView);
            // Children that lack the label view are skipped, so only contact lines are collected.
            if (label != null) {
                rows.add(label.getText().toString());
            }
        }
        return rows;
    }
}
