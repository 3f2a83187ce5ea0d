package contacts.operations;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.contacts3.ContactsRepository;
import device.provider.ContactsProvider;
import device.provider.ContactsSeed;

@RunWith(RobolectricTestRunner.class)
public class ContactDeleteOperationTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void deletesTheOneDataRowWithTheGivenIdAndKeepsTheContact() throws Exception {
        Robolectric.buildContentProvider(ContactsProvider.class).create(ContactsContract.AUTHORITY);
        ContactsSeed.seed(folder, "Ada Lovelace;0601020304,0611223344;ada@example.org;;;0;com.android.localphone,Local");
        List<String> phoneIds = column("_id", ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);

        new ContactDeleteOperation(new ContactsRepository(), app, Long.parseLong(phoneIds.get(0))).a();

        assertEquals(List.of("0611223344"), column("data1", ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE));
        assertEquals(List.of("ada@example.org"), column("data1", ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE));
        assertEquals(List.of("Ada Lovelace"), column(ContactsContract.Contacts.CONTENT_URI, "display_name"));
    }

    private List<String> column(String columnName, String mimeType) {
        return query(ContactsContract.Data.CONTENT_URI, columnName, "mimetype=?", new String[] {mimeType});
    }

    private List<String> column(android.net.Uri uri, String columnName) {
        return query(uri, columnName, null, null);
    }

    private List<String> query(android.net.Uri uri, String columnName, String selection, String[] args) {
        List<String> values = new ArrayList<>();
        try (Cursor cursor = app.getContentResolver().query(uri, new String[] {columnName}, selection, args, "_id")) {
            while (cursor.moveToNext()) {
                values.add(cursor.getString(0));
            }
        }
        return values;
    }
}
