/*
 * Exercises ContactsRepository against the contacts provider that is registered before each test.
 * Two tests save a new contact named Barbara Liskov and read back the account of its single raw
 * contact. One of them first seeds six contacts over three accounts; the other seeds nothing. A
 * third test adds an anonymous ContactsRepository to the shared Logger2.loggers list, calls the
 * static logging methods and compares the lines it received.
 */
package app.contacts3;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.util.Log;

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

import app.contacts4.AndroidContact;
import app.contacts4.NameItem;
import device.provider.ContactsProvider;
import device.provider.ContactsSeed;
import logging.Logger2;

@RunWith(RobolectricTestRunner.class)
public class ContactsRepositorySaveContactTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void registerProvider() {
        Robolectric.buildContentProvider(ContactsProvider.class).create(ContactsContract.AUTHORITY);
    }

    @Test
    public void newContactGoesToTheWritableAccountHoldingMostRawContacts() throws Exception {
        // The com.google account holds three raw contacts, com.android.localphone two and the
        // Local Phone Account type one. The expected pick is com.android.localphone, so the count
        // alone over these three accounts does not decide it.
        ContactsSeed.seed(folder,
                "Ada Lovelace;;;;;0;com.google,ada@gmail.com",
                "Charles Babbage;;;;;0;com.google,ada@gmail.com",
                "Mary Somerville;;;;;0;com.google,ada@gmail.com",
                "Alan Turing;;;;;0;Local Phone Account,Phone",
                "Grace Hopper;;;;;0;com.android.localphone,Local",
                "Edsger Dijkstra;;;;;0;com.android.localphone,Local");

        AndroidContact saved = ContactsRepository.saveContact(app, newContact("Barbara Liskov"), null);

        assertEquals("com.android.localphone|Local", accountOfRawContacts(saved.contactId));
        assertEquals("Barbara Liskov", saved.names.getDisplayNamePrimary());
    }

    @Test
    public void withoutAnyAccountTheNewContactGoesToTheDeviceAccount() throws Exception {
        // Nothing is seeded here, and the saved contact's raw contact must land under account type
        // com.android.contacts with the name DEVICE.
        AndroidContact saved = ContactsRepository.saveContact(app, newContact("Barbara Liskov"), null);

        assertEquals("com.android.contacts|DEVICE", accountOfRawContacts(saved.contactId));
    }

    @Test
    public void eachRegisteredLoggerGetsTheMessageOnceAtItsLevel() {
        List<String> lines = new ArrayList<>();
        ContactsRepository logger = new ContactsRepository() {
            @Override
            public void println(int priority, Object[] args) {
                lines.add(priority + " " + Arrays.toString(args));
            }
        };
        // Logger2.loggers is static, so the logger is removed in finally; otherwise it would keep
        // receiving messages in later tests, even after a logging call throws.
        Logger2.loggers.add(logger);
        try {
            ContactsRepository.logWarning("cannot update", 3);
            ContactsRepository.logInfo("loaded");
        } finally {
            Logger2.loggers.remove(logger);
        }
        // Each entry is the priority number followed by the argument array: Log.WARN is 5, which
        // gives "5 [cannot update, 3]". Matching the exact list also proves that neither message
        // arrived twice.
        assertEquals(List.of(Log.WARN + " [cannot update, 3]", Log.INFO + " [loaded]"), lines);
    }

    private static AndroidContact newContact(String name) {
        AndroidContact contact = new AndroidContact(null, null, null, false, null, null, 4095);
        contact.names = new NameItem(null, name, null, null, null);
        return contact;
    }

    private String accountOfRawContacts(long contactId) {
        try (Cursor cursor = app.getContentResolver().query(ContactsContract.RawContacts.CONTENT_URI, new String[] {"account_type", "account_name"},
                "contact_id=?", new String[] {String.valueOf(contactId)}, null)) {
            cursor.moveToFirst();
            assertEquals(1, cursor.getCount());
            return cursor.getString(0) + "|" + cursor.getString(1);
        }
    }
}
