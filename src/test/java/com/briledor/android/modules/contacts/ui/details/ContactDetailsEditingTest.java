/*
 * Robolectric tests that change contacts through ContactDetailsActivity and then check the rows
 * the ContactsProvider holds. They cover creating, cancelling and deleting a contact, adding,
 * editing and removing fields, moving a raw contact to another account, and setting or removing a
 * photo. Seeding adds three contacts before each test, and the checks treat rows with ids above 3
 * as the ones the test created. Field edits go through EditSomethingTextActivity: edit builds that
 * editor from the intent the screen started for a result, types or deletes, and feeds the editor's
 * result back to the screen. settle then advances the main looper so the background saves can
 * finish before rows are read.
 */
package com.briledor.android.modules.contacts.ui.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.briledor.android.contacts.R;
import com.briledor.android.library.components.activities.ImagePickerActivity;

import java.io.File;
import java.io.FileOutputStream;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import device.MainLooper;
import device.provider.ContactsProvider;
import device.provider.ContactsSeed;

/**
 * Every test runs with the phone-sized configuration, so the phone layout and its item order
 * apply.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ContactDetailsEditingTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void seed() throws Exception {
        Robolectric.buildContentProvider(ContactsProvider.class).create(ContactsContract.AUTHORITY);
        // Alan is stored under "Local Phone Account"/"Phone" and the other two under
        // "com.android.localphone"/"Local"; the account-move tests switch between these two
        // accounts.
        ContactsSeed.seed(folder,
                "Alan Turing;0601020304;;;;0;Local Phone Account,Phone",
                "Grace Hopper;0611223344;grace@example.org;;;0;com.android.localphone,Local",
                "Edsger Dijkstra;0622334455;;;;0;com.android.localphone,Local");
        // CALL_PHONE is not granted because no test here places calls.
        shadowOf(app).grantPermissions("android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS");
    }

    @Test
    public void newContactSavesItsPrefilledValuesAtOnceAndTheSaveCardCloses() throws Exception {
        ContactDetailsActivity details = startNewContact();

        // Opening the screen with prefilled extras must already have created one new raw contact,
        // in the local account.
        assertEquals(List.of("com.android.localphone|Local"), rows(ContactsContract.RawContacts.CONTENT_URI, "account_type||'|'||account_name", "_id>?", "3"));
        // Each prefilled field is saved by its own background job, so the rows come in either order.
        List<String> saved = dataOfNewContact("data1");
        // Natural ordering puts the digits before the letters: "0699887766" ends up before "Ada
        // Lovelace".
        saved.sort(null);
        assertEquals(List.of("0699887766", "Ada Lovelace"), saved);
        // Clicks the first visible save card.
        tap(details, R.id.contactDetailsSaveCard, 1);
        assertTrue(details.isFinishing());
    }

    @Test
    public void cancellingTheCreationAsksThenDeletesTheCreatedContact() throws Exception {
        ContactDetailsActivity details = startNewContact();

        // Cancelling asks for confirmation first; the yes button then deletes what the creation
        // had saved.
        tap(details, R.id.contactDetailsCancelCard, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.yesDialog2Button).performClick();
        settle();

        assertEquals(List.of(), rows(ContactsContract.RawContacts.CONTENT_URI, "_id", "_id>?", "3"));
        assertEquals(List.of(), dataOfNewContact("data1"));
        assertTrue(details.isFinishing());
    }

    @Test
    public void addingAFieldInsertsItsDataRowAndTheDetailsShowIt() throws Exception {
        ContactDetailsActivity details = startDetails("Grace Hopper");

        // The add-field row opens the editor with an empty field, so the typed text becomes the
        // whole new number.
        tapText(details, "Add a phone number");
        edit(details, "0633445566", false);

        // dataOf orders rows by _id, so the seeded number comes before the added one.
        assertEquals(List.of("0611223344", "0633445566"), dataOf("Grace Hopper", ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE));
        assertTrue(shown(details, "0633445566"));
    }

    @Test
    public void editingAFieldUpdatesItsRowAndItsDeleteButtonRemovesIt() throws Exception {
        ContactDetailsActivity details = startDetails("Grace Hopper");

        // The second edit icon in tree order belongs to Grace's email on this layout, as the
        // following assertion shows.
        tap(details, R.id.editDetailItemGenericImageView, 2);
        edit(details, "m", false);
        assertEquals(List.of("grace@example.orgm"), dataOf("Grace Hopper", ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE));

        tap(details, R.id.editDetailItemGenericImageView, 2);
        // The delete path removes only the email row; the phone row must survive.
        edit(details, null, true);
        assertEquals(List.of(), dataOf("Grace Hopper", ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE));
        assertEquals(List.of("0611223344"), dataOf("Grace Hopper", ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE));
    }

    @Test
    public void aNameSavedUnchangedKeepsItsGivenAndFamilyNames() throws Exception {
        ContactDetailsActivity details = startDetails("Grace Hopper");

        tap(details, R.id.editNamesDetailItemImageView, 1);
        // peek leaves the request in place, so edit can still take it from the activity shadow.
        Intent editor = shadowOf(details).peekNextStartedActivityForResult().intent;
        assertEquals("First name|Grace", editor.getStringExtra("label1") + "|" + editor.getStringExtra("text1"));
        // Appending nothing saves the name unchanged, which must keep the given name in data2 and
        // the family name in data3.
        edit(details, "", false);
        assertEquals(List.of("Grace|Hopper"), rows(ContactsContract.Data.CONTENT_URI, "data2||'|'||data3", "mimetype=? AND data2 LIKE ?",
                ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, "Grace%"));
    }

    @Test
    public void pickingAnotherAccountMovesTheRawContact() throws Exception {
        ContactDetailsActivity details = startNewContact();

        // The first visible account spinner; choosing position 1 must move the new raw contact to
        // the other account.
        Spinner spinner = (Spinner) find(details, R.id.accountContactItemSpinner, 1);
        spinner.setSelection(1);
        settle();

        assertEquals(List.of("Local Phone Account|Phone"), rows(ContactsContract.RawContacts.CONTENT_URI, "account_type||'|'||account_name", "_id>?", "3"));
    }

    @Test
    public void inCreationModeThePickedAccountOnlyBecomesTheAccountOfTheContactTheFirstFieldCreates() throws Exception {
        // A creation intent without extras prefills nothing.
        ContactDetailsActivity details = start(new Intent("com.briledor.android.contacts.START_CONTACT_NEW"));

        ((Spinner) find(details, R.id.accountContactItemSpinner, 1)).setSelection(1);
        settle();
        // Picking an account alone must not create a raw contact; only the three seeded ones
        // remain.
        assertEquals(3, rows(ContactsContract.RawContacts.CONTENT_URI, "_id", null).size());

        tapText(details, "First name");
        // The first saved field creates the raw contact, and it must land in the account picked
        // before.
        edit(details, "Ada", false);
        assertEquals(List.of("Local Phone Account|Phone"), rows(ContactsContract.RawContacts.CONTENT_URI, "account_type||'|'||account_name", "_id>?", "3"));
        assertEquals(List.of("Ada"), dataOfNewContact("data1"));
    }

    @Test
    public void aPickedImageBecomesTheContactsPhotoAndDeletePhotoRemovesIt() throws Exception {
        ContactDetailsActivity details = startDetails("Grace Hopper");
        // A real 64x48 PNG is written to disk so the picker has an image file to read.
        File image = folder.newFile("photo.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // The photo button starts the image picker for a result. The picker in turn starts
        // ACTION_GET_CONTENT, gets the file URI back, and its own result is then forwarded to the
        // details screen.
        tap(details, R.id.editPhotoItemImageView, 1);
        ShadowActivity.IntentForResult pickerRequest = shadowOf(details).getNextStartedActivityForResult();
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, pickerRequest.intent).setup().get();
        ShadowActivity.IntentForResult contentRequest = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, contentRequest.intent.getAction());
        shadowOf(picker).receiveResult(contentRequest.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        shadowOf(details).receiveResult(pickerRequest.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        settle();
        assertEquals(1, dataOf("Grace Hopper", ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE).size());

        // Tapping the photo again shows a dialog whose "other" button removes the photo row.
        tap(details, R.id.editPhotoItemImageView, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.otherDialog2Button).performClick();
        settle();
        assertEquals(List.of(), dataOf("Grace Hopper", ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE));
    }

    @Test
    public void deletingTheContactAsksThenRemovesItsRowsAndClosesTheScreen() throws Exception {
        ContactDetailsActivity details = startDetails("Grace Hopper");

        // Deleting asks first. Afterwards Grace's contact, her raw contact and her data rows must
        // be gone while the other two contacts remain.
        tapText(details, "Delete");
        ShadowDialog.getLatestDialog().findViewById(R.id.yesDialog2Button).performClick();
        settle();

        assertEquals(List.of("Alan Turing", "Edsger Dijkstra"), rows(ContactsContract.Contacts.CONTENT_URI, "display_name", null));
        assertEquals(2, rows(ContactsContract.RawContacts.CONTENT_URI, "_id", null).size());
        assertEquals(List.of(), rows(ContactsContract.Data.CONTENT_URI, "data1", "data1=?", "grace@example.org"));
        assertTrue(details.isFinishing());
    }

    /**
     * ACTION_INSERT with the contact directory type; the name and phone extras become prefilled
     * fields that are saved right away.
     */
    private ContactDetailsActivity startNewContact() throws InterruptedException {
        return start(new Intent(Intent.ACTION_INSERT).setType("vnd.android.cursor.dir/contact")
                .putExtra("name", "Ada Lovelace").putExtra("phone", "0699887766"));
    }

    private ContactDetailsActivity startDetails(String name) throws InterruptedException {
        long contactId = Long.parseLong(rows(ContactsContract.Contacts.CONTENT_URI, "_id", "display_name=?", name).get(0));
        return start(new Intent("com.briledor.android.contacts.START_CONTACT_DETAILS").putExtra("contactId", contactId));
    }

    /**
     * Sets the explicit component on the caller's intent, runs setup, then settles so the data
     * loaded in the background is on screen.
     */
    private ContactDetailsActivity start(Intent intent) throws InterruptedException {
        ContactDetailsActivity activity = Robolectric.buildActivity(ContactDetailsActivity.class, intent.setClass(app, ContactDetailsActivity.class)).setup().get();
        settle();
        return activity;
    }

    /** Plays the field editor the details screen started: types text (appended) and saves, or deletes and confirms. */
    private void edit(ContactDetailsActivity details, String text, boolean delete) throws InterruptedException {
        // Takes the oldest pending start-for-result, which must be the one the screen just issued
        // for the editor.
        ShadowActivity.IntentForResult request = shadowOf(details).getNextStartedActivityForResult();
        EditSomethingTextActivity editor = Robolectric.buildActivity(EditSomethingTextActivity.class, request.intent).setup().get();
        if (delete) {
            editor.binding.deleteButton.performClick();
            // The delete button's confirmation dialog only appears after the main looper runs, so
            // it is idled before the yes button is looked up.
            shadowOf(Looper.getMainLooper()).idle();
            ShadowDialog.getLatestDialog().findViewById(R.id.yesDialog2Button).performClick();
        } else {
            editor.binding.text1.append(text);
            editor.binding.saveButton.performClick();
        }
        // Saving or confirming a delete must close the editor; only then does it have a result to
        // forward.
        assertTrue(editor.isFinishing());
        shadowOf(details).receiveResult(request.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        settle();
    }

    private void settle() throws InterruptedException {
        // Advances MainLooper by 15 so the posted work and background saves complete before the
        // next check.
        MainLooper.advance(15);
    }

    /**
     * Clicks the nth view with this id, counting from 1 in tree order, or the nearest clickable
     * ancestor when that view is not clickable, then settles.
     */
    private void tap(Activity activity, int id, int nth) throws InterruptedException {
        View view = find(activity, id, nth);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }

    private void tapText(Activity activity, String text) throws InterruptedException {
        List<View> views = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), views);
        for (View view : views) {
            // contentEquals compares the text content whatever CharSequence type the view holds;
            // only the first matching view is clicked.
            if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
                while (!view.isClickable()) {
                    view = (View) view.getParent();
                }
                view.performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("no '" + text + "' on screen");
    }

    private boolean shown(Activity activity, String text) {
        List<View> views = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), views);
        for (View view : views) {
            if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
                return true;
            }
        }
        return false;
    }

    /**
     * nth is counted down on each id match, so 1 returns the first match in pre-order; the error
     * names the id's resource entry.
     */
    private View find(Activity activity, int id, int nth) {
        List<View> views = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), views);
        for (View view : views) {
            if (view.getId() == id && --nth == 0) {
                return view;
            }
        }
        throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id) + " on screen");
    }

    /**
     * Same walk as in the details tests: pre-order, and hidden subtrees are skipped entirely.
     */
    private static void collect(View view, List<View> views) {
        if (!view.isShown()) {
            return;
        }
        views.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), views);
            }
        }
    }

    /**
     * The data rows of raw contacts created by the test, whose ids are above the three seeded
     * ones.
     */
    private List<String> dataOfNewContact(String column) {
        return rows(ContactsContract.Data.CONTENT_URI, column, "raw_contact_id>?", "3");
    }

    /**
     * Resolves the first contact with that display name, then returns data1 of its rows with the
     * given mimetype, ordered by _id; it throws when no contact has the name.
     */
    private List<String> dataOf(String name, String mimeType) {
        String contactId = rows(ContactsContract.Contacts.CONTENT_URI, "_id", "display_name=?", name).get(0);
        List<String> values = new ArrayList<>();
        try (Cursor cursor = app.getContentResolver().query(ContactsContract.Data.CONTENT_URI, new String[] {"data1"},
                "contact_id=? AND mimetype=?", new String[] {contactId, mimeType}, "_id")) {
            while (cursor.moveToNext()) {
                values.add(cursor.getString(0));
            }
        }
        return values;
    }

    /**
     * Queries one projected column, ordered by _id, and returns its values as strings. An empty
     * args list is passed as null, since some calls have no selection. A projection like
     * account_type||'|'||account_name joins two columns into one string per row.
     */
    private List<String> rows(Uri uri, String column, String selection, String... args) {
        List<String> values = new ArrayList<>();
        try (Cursor cursor = app.getContentResolver().query(uri, new String[] {column}, selection, args.length == 0 ? null : args, "_id")) {
            while (cursor.moveToNext()) {
                values.add(cursor.getString(0));
            }
        }
        return values;
    }
}
