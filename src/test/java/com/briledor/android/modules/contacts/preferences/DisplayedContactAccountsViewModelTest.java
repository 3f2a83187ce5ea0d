/*
 * Tests that the displayed-accounts view model reloads its ticked accounts when the launcher
 * preferences change, and stops doing so once its activity is destroyed. Both providers are
 * created and two contacts on two different accounts are seeded before each test. Each test gets
 * the model from the activity's ViewModelProvider, so it is the same instance the screen uses. The
 * tests wait by calling settle repeatedly until the live data holds a first value or a new one.
 */
package com.briledor.android.modules.contacts.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.provider.ContactsContract;

import androidx.lifecycle.ViewModelProvider;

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

import contacts.sync.ContactsAccount;
import device.launcher.DisplayedContactAccountsActivity;
import device.MainLooper;
import device.provider.ContactsProvider;
import device.provider.ContactsSeed;
import device.provider.LauncherPreferencesProvider;

@RunWith(RobolectricTestRunner.class)
public class DisplayedContactAccountsViewModelTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void seed() throws Exception {
        Robolectric.buildContentProvider(ContactsProvider.class).create(ContactsContract.AUTHORITY);
        Robolectric.buildContentProvider(LauncherPreferencesProvider.class).create(LauncherPreferencesProvider.AUTHORITY);
        // Each line gives a contact's fields separated by semicolons, ending with an account type
        // and name.
        ContactsSeed.seed(folder,
                "Anne Martin; ; ; ; ; 0; com.google,me@gmail.com",
                "Claire Dubois; ; ; ; ; 0; com.example.work,work@company.com");
    }

    @Test
    public void aChangeOfTheLauncherPreferencesReloadsTheTickedAccounts() throws Exception {
        ActivityController<DisplayedContactAccountsActivity> controller = Robolectric.buildActivity(DisplayedContactAccountsActivity.class).setup();
        DisplayedContactAccountsViewModel model = new ViewModelProvider(controller.get()).get(DisplayedContactAccountsViewModel.class);
        // Up to 30 settle rounds are allowed for the first load. The loop stops as soon as a value
        // appears.
        for (int i = 0; i < 30 && model.accountsLiveData.getValue() == null; i++) settle();
        // With nothing stored in the launcher preferences, only the All contacts entry is ticked.
        assertEquals(Arrays.asList("All contacts true", "Google - me@gmail.com false", "work@company.com false"), ticks(model));

        // The current list object is kept so the wait below can tell a reload from no change. A
        // reload gives a different object, and identity is what is compared.
        Object shown = model.accountsLiveData.getValue();
        // Storing the work account, as name and type joined by a colon, is expected to make the
        // model reload with that account ticked and All contacts unticked.
        LauncherPreferencesProvider.seed(app.getContentResolver(), null, "work@company.com:com.example.work");
        for (int i = 0; i < 30 && model.accountsLiveData.getValue() == shown; i++) settle();

        assertEquals(Arrays.asList("All contacts false", "Google - me@gmail.com false", "work@company.com true"), ticks(model));
    }

    @Test
    public void onceItsHostIsGoneAChangeNoLongerReloads() throws Exception {
        ActivityController<DisplayedContactAccountsActivity> controller = Robolectric.buildActivity(DisplayedContactAccountsActivity.class).setup();
        DisplayedContactAccountsViewModel model = new ViewModelProvider(controller.get()).get(DisplayedContactAccountsViewModel.class);
        for (int i = 0; i < 30 && model.accountsLiveData.getValue() == null; i++) settle();
        Object shown = model.accountsLiveData.getValue();
        assertNotNull(shown);
        // Destroying the activity for good clears its ViewModel store, so the model should no
        // longer react to provider changes.
        controller.pause().stop().destroy();

        LauncherPreferencesProvider.seed(app.getContentResolver(), null, "work@company.com:com.example.work");
        settle();

        // assertSame shows the live data still holds the very same list object, meaning no reload
        // ran after the change.
        assertSame(shown, model.accountsLiveData.getValue());
    }

    /**
     * Each call passes 8 to MainLooper.advance. The loops above repeat it up to 30 times while
     * waiting.
     */
    private static void settle() throws InterruptedException {
        MainLooper.advance(8);
    }

    private static List<String> ticks(DisplayedContactAccountsViewModel model) {
        List<String> ticks = new ArrayList<>();
        // The live data value is read as a raw list and each element cast to ContactsAccount.
        for (Object each : (List) model.accountsLiveData.getValue()) {
            ContactsAccount account = (ContactsAccount) each;
            ticks.add(account.formattedName + " " + account.checked);
        }
        return ticks;
    }
}
