/*
 * Robolectric test that runs ContactsBatchOperation once for each of five kinds of field against a
 * single seeded raw contact. It then reads the data table back by MIME type to check that each
 * field produced its own row. The helpers order every query by _id, so the rows come back in
 * insertion order.
 */
package contacts.operations;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;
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
import app.contacts4.Address;
import app.contacts4.Email;
import app.contacts4.NameItem;
import app.contacts4.Note;
import app.contacts4.Phone;
import device.provider.ContactsProvider;
import device.provider.ContactsSeed;

@RunWith(RobolectricTestRunner.class)
public class ContactsBatchOperationTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private long rawId;

    /**
     * Runs before each test: registers the contacts provider, seeds one contact with one phone
     * number on a local account, and records its raw contact id.
     */
    @Before
    public void seed() throws Exception {
        Robolectric.buildContentProvider(ContactsProvider.class).create(ContactsContract.AUTHORITY);
        ContactsSeed.seed(folder, "Ada Lovelace;0601020304;;;;0;com.android.localphone,Local");
        // With no selection, the query returns every raw contact by _id. Only one contact is
        // seeded, so index 0 is that contact's id.
        rawId = Long.parseLong(column(ContactsContract.RawContacts.CONTENT_URI, "_id", null, null).get(0));
    }

    @Test
    public void eachFieldTypeInsertsItsOwnDataRowIntoTheRawContact() {
        ContactsRepository repository = new ContactsRepository();
        // Each operation is built for the same raw contact, and a() applies it directly, one at a
        // time.
        new ContactsBatchOperation(repository, app, rawId, new Phone(-1L, "0611223344", null, null, 0, 48), 0).a();
        new ContactsBatchOperation(repository, app, rawId, new NameItem(null, "Augusta", "King", null, null, 25), 1).a();
        new ContactsBatchOperation(repository, app, rawId, new Address(null, "12 St James's Square, London", 5), 2).a();
        new ContactsBatchOperation(repository, app, rawId, new Email(null, "ada@example.org", 0, null, 13), 5).a();
        new ContactsBatchOperation(repository, app, rawId, new Note(null, "Analyst", 5), 6).a();

        // The seeded number comes first and the inserted one second, because the rows are sorted
        // by _id.
        assertEquals(List.of("0601020304", "0611223344"), dataOf(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, "data1"));
        // The seeded contact already owns a name row, so the inserted one is read with last(). In
        // a structured name row, data2 holds the given name and data3 the family name.
        assertEquals("Augusta", last(dataOf(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, "data2")));
        assertEquals("King", last(dataOf(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, "data3")));
        assertEquals(List.of("12 St James's Square, London"), dataOf(ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE, "data1"));
        assertEquals(List.of("ada@example.org"), dataOf(ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE, "data1"));
        assertEquals(List.of("Analyst"), dataOf(ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE, "data1"));
    }

    /**
     * Restricts the query to this raw contact's rows of the given MIME type.
     */
    private List<String> dataOf(String mimeType, String columnName) {
        return column(ContactsContract.Data.CONTENT_URI, columnName, "raw_contact_id=? AND mimetype=?", new String[] {String.valueOf(rawId), mimeType});
    }

    /**
     * Takes the highest-_id value; an empty list would throw here.
     */
    private static String last(List<String> values) {
        return values.get(values.size() - 1);
    }

    /**
     * The try-with-resources closes the cursor, and the _id sort order makes the result follow
     * insertion order.
     */
    private List<String> column(android.net.Uri uri, String columnName, String selection, String[] args) {
        List<String> values = new ArrayList<>();
        try (Cursor cursor = app.getContentResolver().query(uri, new String[] {columnName}, selection, args, "_id")) {
            while (cursor.moveToNext()) {
                values.add(cursor.getString(0));
            }
        }
        return values;
    }
}
