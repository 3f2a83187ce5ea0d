package com.briledor.android.modules.contacts.ui.details;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.ContactsContract;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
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
import org.robolectric.android.controller.ActivityController;

import device.provider.ContactsProvider;

@RunWith(RobolectricTestRunner.class)
public class ContactDetailsEditingTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void seed() throws Exception {
        Robolectric.buildContentProvider(ContactsProvider.class).create(ContactsContract.AUTHORITY);
        File file = folder.newFile("contacts.txt");
        Files.write(file.toPath(), List.of(
                "Alan Turing;0601020304;;;;0;Local Phone Account,Phone",
                "Grace Hopper;0611223344;;;;0;com.android.localphone,Local",
                "Edsger Dijkstra;0622334455;;;;0;com.android.localphone,Local"));
        ContactsProvider.seed(app.getContentResolver(), file);
        shadowOf(app).grantPermissions("android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS");
    }

    @Test
    public void newContactWithPrefilledValuesIsSavedAtOnce() throws Exception {
        Intent intent = new Intent(Intent.ACTION_INSERT).setType("vnd.android.cursor.dir/contact")
                .setClass(app, ContactDetailsActivity.class).putExtra("name", "Ada Lovelace").putExtra("phone", "0699887766");
        ActivityController<ContactDetailsActivity> controller = Robolectric.buildActivity(ContactDetailsActivity.class, intent).setup();
        settle();
        ContactDetailsFragmentViewModel vm = new androidx.lifecycle.ViewModelProvider(controller.get()).get(ContactDetailsFragmentViewModel.class);
        System.out.println("DEBUG mode=" + vm.mode + " contactId=" + vm.contactId + " contact=" + vm.contact.getValue() + " editing=" + vm.editingItem + " accounts=" + vm.accounts + " toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        assertEquals(List.of("com.android.localphone|Local|Ada Lovelace"), rows(ContactsContract.RawContacts.CONTENT_URI, "account_type||'|'||account_name||'|'||display_name", "_id>3"));
        assertEquals(List.of("Ada Lovelace", "0699887766"), rows(ContactsContract.Data.CONTENT_URI, "data1", "raw_contact_id>3"));
    }

    private void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    private List<String> rows(android.net.Uri uri, String column, String selection) {
        List<String> values = new ArrayList<>();
        try (Cursor cursor = app.getContentResolver().query(uri, new String[] {column}, selection, null, "_id")) {
            while (cursor.moveToNext()) {
                values.add(cursor.getString(0));
            }
        }
        return values;
    }
}
