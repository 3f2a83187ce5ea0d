/*
 * Checks contact lookup against a Robolectric contacts provider seeded with two contacts. One of
 * them holds two spellings of the same phone number and two emails that differ only in case. Each
 * test builds a ContactsLookupCallable from a fresh ContactsRepository, the activity, the query
 * and a mode number, and reads the returned object as a list. The tests expect one entry per
 * matching contact and an empty list for blank or unmatched queries.
 */
package contacts.operations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.provider.ContactsContract;

import app.contacts3.ContactsRepository;
import app.contacts4.AndroidContact;

import com.briledor.android.contacts.utils.ShowOrCreateContactActivity;

import java.util.List;

import device.provider.ContactsProvider;
import device.provider.ContactsSeed;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContactsLookupCallableTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private ShowOrCreateContactActivity activity;

    /**
     * The provider is registered under the contacts authority before seeding, because ContactsSeed
     * writes through the application's content resolver. The activity is built but not created.
     */
    @Before
    public void seed() throws Exception {
        Robolectric.buildContentProvider(ContactsProvider.class).create(ContactsContract.AUTHORITY);
        ContactsSeed.seed(folder,
                "Dan Petit; 650-555-0123, +1 (650) 555-0123; dan@example.com, DAN@example.com",
                "Eve Petit; 650-555-0177; eve@example.com");
        activity = Robolectric.buildActivity(ShowOrCreateContactActivity.class).get();
    }

    private List<?> lookUp(String query, int mode) {
        return (List<?>) new ContactsLookupCallable(new ContactsRepository(), activity, query, mode).a();
    }

    @Test
    public void aContactMatchedByTwoOfItsRowsComesOnce() {
        // Mode 1 with bare digits matches both of Dan's phone rows, yet only one contact comes
        // back. Mode 0 with a mixed-case email must find that same single contact.
        List<?> byPhone = lookUp("6505550123", 1);
        assertEquals(1, byPhone.size());
        assertEquals("Dan Petit", ((AndroidContact) byPhone.get(0)).names.displayNamePrimary);
        assertEquals(byPhone, lookUp("Dan@Example.com", 0));
    }

    @Test
    public void blankOrUnknownQueriesFindNothing() {
        // A whitespace-only query is expected to give an empty list.
        assertTrue(lookUp("  ", 1).isEmpty());
        assertTrue(lookUp("6505550999", 1).isEmpty());
        assertTrue(lookUp("nobody@example.com", 0).isEmpty());
    }
}
