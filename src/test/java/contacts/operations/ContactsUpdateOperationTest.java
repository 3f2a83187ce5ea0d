/*
 * Loads a seeded contact through ContactsRepository and edits its note, names, first email,
 * address and first phone in memory. Each edit is then pushed through a ContactsUpdateOperation
 * whose mode number picks the row kind: 0 note, 1 names, 2 email, 3 address, 4 phone. The contact
 * is reloaded by its new display name to check every value. A raw query over the phone data rows
 * checks that the second contact's phone row is left as it was. Two helpers read single columns
 * straight from the provider.
 */
package contacts.operations;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.contacts3.ContactsRepository;
import app.contacts4.AndroidContact;
import app.contacts4.Email;
import app.contacts4.Phone;
import device.provider.ContactsProvider;
import device.provider.ContactsSeed;

@RunWith(RobolectricTestRunner.class)
public class ContactsUpdateOperationTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private final ContactsRepository repository = new ContactsRepository();

    @Before
    public void seed() throws Exception {
        Robolectric.buildContentProvider(ContactsProvider.class).create(ContactsContract.AUTHORITY);
        // Fields are separated by semicolons. Charles Babbage's line leaves three fields empty,
        // and his phone row serves as the control for the phone update.
        ContactsSeed.seed(folder,
                "Ada Lovelace;0601020304;ada@example.org;12 St James's Square;Analyst;0;com.android.localphone,Local",
                "Charles Babbage;0655667788;;;;0;com.android.localphone,Local");
    }

    @Test
    public void eachModeRewritesTheValueOfItsOwnDataRowOnly() throws Exception {
        AndroidContact ada = repository.getContactById(app, contactIdOf("Ada Lovelace"));
        // These assignments change only the in-memory objects; the provider is not touched until
        // the matching operation runs.
        ada.note.text = "Mathematician";
        ada.names.firstName = "Augusta";
        ada.names.lastName = "King";
        ((Email) ada.emails.get(0)).address = "countess@example.org";
        ada.address.formatted = "Ockham Park";
        ((Phone) ada.phones.get(0)).number = "0699999999";

        new ContactsUpdateOperation(repository, app, ada.note, 0).a();
        new ContactsUpdateOperation(repository, app, ada.names, 1).a();
        new ContactsUpdateOperation(repository, app, (Email) ada.emails.get(0), 2).a();
        new ContactsUpdateOperation(repository, app, ada.address, 3).a();
        new ContactsUpdateOperation(repository, app, (Phone) ada.phones.get(0), 4).a();

        // The lookup by "Augusta King" succeeds only if the names update also changed the
        // contact's display name. Otherwise contactIdOf throws.
        AndroidContact reloaded = repository.getContactById(app, contactIdOf("Augusta King"));
        assertEquals("Mathematician", reloaded.note.text);
        assertEquals("Augusta", reloaded.names.firstName);
        assertEquals("King", reloaded.names.lastName);
        assertEquals("countess@example.org", ((Email) reloaded.emails.get(0)).address);
        assertEquals("Ockham Park", reloaded.address.formatted);
        assertEquals("0699999999", ((Phone) reloaded.phones.get(0)).number);
        // Phone rows are sorted by _id. Ada was seeded first, so the list reads her new number and
        // then Charles's unchanged one, which shows that mode 4 rewrote a single row.
        assertEquals(List.of("0699999999", "0655667788"), column(ContactsContract.Data.CONTENT_URI, "data1", "mimetype=?", ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE));
    }

    /**
     * Returns the _id of the first contact row with that display name. get(0) throws
     * IndexOutOfBoundsException when no row matches.
     */
    private long contactIdOf(String displayName) {
        return Long.parseLong(column(ContactsContract.Contacts.CONTENT_URI, "_id", "display_name=?", displayName).get(0));
    }

    /**
     * Reads one column of every matching row as strings, ordered by _id. A null arg passes no
     * selection arguments. Try-with-resources closes the cursor even if reading fails.
     */
    private List<String> column(Uri uri, String columnName, String selection, String arg) {
        List<String> values = new ArrayList<>();
        try (Cursor cursor = app.getContentResolver().query(uri, new String[] {columnName}, selection, arg == null ? null : new String[] {arg}, "_id")) {
            while (cursor.moveToNext()) {
                values.add(cursor.getString(0));
            }
        }
        return values;
    }
}
