/*
 * Tests PreferenceUpdateAction for the two kinds that its third constructor argument selects. Kind
 * 0 ticks loaded ContactsAccount entries against stored ContactAccount entries and publishes them
 * on a DisplayedContactAccountsViewModel. Kind 1 shows an error toast for a
 * ContactDetailsFragmentViewModel. Each result is passed in through j wrapped in g, and the main
 * looper is idled before any live data is read.
 */
package app.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.briledor.android.modules.contacts.preferences.DisplayedContactAccountsViewModel;
import com.briledor.android.modules.contacts.ui.details.ContactDetailsFragmentViewModel;

import app.contacts4.ContactAccount;
import contacts.sync.ContactsAccount;
import h8.f;
import h8.g;

@RunWith(RobolectricTestRunner.class)
public class PreferenceUpdateActionTest {
    private final DisplayedContactAccountsViewModel model = new DisplayedContactAccountsViewModel(RuntimeEnvironment.getApplication());

    @Test
    public void kindZeroTicksOnlyTheAccountsStoredWithTheSameTypeAndNameAndUnticksTheRest() {
        List<ContactsAccount> accounts = accounts();
        accounts.get(0).checked = true;
        accounts.get(3).checked = true;

        // Only index 1 matches the stored pair. Index 2 shares the type but not the name, index 3
        // shares the name but not the type, and the ticks set beforehand on 0 and 3 are cleared.
        // ContactsAccount takes the name before the type, while ContactAccount takes the type
        // before the name.
        new PreferenceUpdateAction(model, new ArrayList<>(Arrays.asList(new ContactAccount("com.google", "me@gmail.com", false, false))), 0).j(new g(accounts));
        shadowOf(Looper.getMainLooper()).idle();

        // assertSame shows that the loaded list itself is published, with its ticks changed in
        // place.
        assertSame(accounts, model.accountsLiveData.getValue());
        assertEquals(Arrays.asList(false, true, false, false), ticks(accounts));
        assertEquals(402, model.syncLiveData.getValue());
    }

    @Test
    public void kindZeroPublishesNothingWhenTheAccountsCouldNotBeLoaded() {
        // When j gets an f holding a SecurityException instead of a list, neither live data value
        // is set.
        new PreferenceUpdateAction(model, new ArrayList<>(), 0).j(new g(new f(new SecurityException("no contacts permission"))));
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(model.accountsLiveData.getValue());
        assertNull(model.syncLiveData.getValue());
    }

    @Test
    public void kindOneToastsTheCreationErrorWithItsCode() {
        new PreferenceUpdateAction(new ContactDetailsFragmentViewModel(RuntimeEnvironment.getApplication()), null, 1).j(new g(new f(new IllegalStateException())));

        assertEquals("The contact could not be created (12)", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Builds a fresh mutable list on each call, since the tests change the checked flags.
     */
    private static List<ContactsAccount> accounts() {
        return new ArrayList<>(Arrays.asList(
                new ContactsAccount("all_contacts", "all_contacts", "All contacts", 24),
                new ContactsAccount("me@gmail.com", "com.google", null, 28),
                new ContactsAccount("other@gmail.com", "com.google", null, 28),
                new ContactsAccount("me@gmail.com", "com.example.work", null, 28)));
    }

    private static List<Boolean> ticks(List<ContactsAccount> accounts) {
        List<Boolean> ticks = new ArrayList<>();
        for (ContactsAccount account : accounts) {
            ticks.add(account.checked);
        }
        return ticks;
    }
}
