/*
 * Exercises ShowOrCreateContactActivity against a seeded contacts provider. A tel or mailto URI
 * with one match opens contact details, several matches fill a list, and no match asks through a
 * ThreeButtonDialog whether to insert a contact; any other data ends in a toast. The work finishes
 * after setup returns, so tests wait through settle, awaitStarted and awaitDialog, which all go
 * through MainLooper.runUntil.
 */
package com.briledor.android.contacts.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briledor.android.contacts.R;

import java.util.function.BooleanSupplier;

import device.MainLooper;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ui.dialog.ThreeButtonDialog;

@RunWith(RobolectricTestRunner.class)
public class ShowOrCreateContactActivityTest {
    private static final String SHOW_OR_CREATE = "com.android.contacts.action.SHOW_OR_CREATE_CONTACT";
    private static final String DETAILS = "com.briledor.android.contacts.START_CONTACT_DETAILS";

    /**
     * Handed to ContactsSeed.seed; JUnit creates it before each test and deletes it after.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void seed() throws Exception {
        // The provider is registered under the real contacts authority, so the activity's queries
        // reach it. Bob and Carol share one number written in two formats, which the shared-number
        // test relies on.
        Robolectric.buildContentProvider(ContactsProvider.class).create(ContactsContract.AUTHORITY);
        ContactsSeed.seed(folder,
                "Alice Martin; 650-555-0101; alice@example.com",
                "Bob Durand; +1 650-555-0199; bob@example.com",
                "Carol Durand; (650) 555-0199; carol@example.com");
    }

    private ShowOrCreateContactActivity start(String data) {
        // A null data string leaves the intent without data, which is the case the no-data test
        // covers. setClass targets the activity directly instead of resolving the action.
        Intent intent = new Intent(SHOW_OR_CREATE, data == null ? null : Uri.parse(data)).setClass(app, ShowOrCreateContactActivity.class);
        return Robolectric.buildActivity(ShowOrCreateContactActivity.class, intent).setup().get();
    }

    private static void settle(BooleanSupplier done) throws InterruptedException {
        // Every wait shares the bound of 200 passed here, so changing it affects all tests.
        MainLooper.runUntil(done, 200);
    }

    private Intent awaitStarted(ShowOrCreateContactActivity activity) throws InterruptedException {
        // getNextStartedActivity removes the intent it returns, so the first non-null result has
        // to be kept. It goes into a one-element array because the lambda cannot reassign a
        // captured local.
        Intent[] started = new Intent[1];
        settle(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    private long contactId(String name) {
        try (Cursor cursor = app.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, new String[]{"_id"}, "display_name=?", new String[]{name}, null)) {
            // A name that was never seeded fails as an assertion here rather than as a cursor
            // error; try-with-resources closes the cursor.
            assertTrue(cursor.moveToFirst());
            return cursor.getLong(0);
        }
    }

    private static ThreeButtonDialog awaitDialog() throws InterruptedException {
        settle(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Both the type and isShowing are checked, so a dialog that was created and then dismissed
        // fails here.
        assertTrue(dialog instanceof ThreeButtonDialog && dialog.isShowing());
        return (ThreeButtonDialog) dialog;
    }

    @Test
    public void telWithOneMatchOpensThatContact() throws Exception {
        // 6505550101 matches Alice's 650-555-0101 even though the separators differ.
        ShowOrCreateContactActivity activity = start("tel:6505550101");
        Intent details = awaitStarted(activity);
        assertEquals(DETAILS, details.getAction());
        assertEquals(contactId("Alice Martin"), details.getLongExtra("contactId", -1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void mailtoMatchesTheAddressWhateverItsCase() throws Exception {
        ShowOrCreateContactActivity activity = start("mailto:BOB@Example.COM");
        Intent details = awaitStarted(activity);
        assertEquals(DETAILS, details.getAction());
        assertEquals(contactId("Bob Durand"), details.getLongExtra("contactId", -1));
    }

    @Test
    public void numberSharedByTwoContactsListsBothAndTappingOneOpensIt() throws Exception {
        // The number as written here still matches both +1 650-555-0199 and (650) 555-0199, so the
        // list shows two rows and the activity stays open.
        ShowOrCreateContactActivity activity = start("tel:650 555 0199");
        RecyclerView list = activity.findViewById(R.id.contactsShowOrCreateContactRecyclerView);
        // Waits for both the adapter count and the laid-out children, because the rows are only
        // clickable once the RecyclerView has bound them.
        settle(() -> activity.adapter.getItemCount() == 2 && list.getChildCount() == 2);
        assertEquals(2, list.getChildCount());
        assertEquals(View.VISIBLE, list.getVisibility());
        settle(() -> activity.findViewById(R.id.showOrCreateContactLoadingErrorView).getVisibility() == View.GONE);
        assertEquals(View.GONE, activity.findViewById(R.id.showOrCreateContactLoadingErrorView).getVisibility());
        assertFalse(activity.isFinishing());

        // Child 1 is Carol, so Bob's row comes first.
        list.getChildAt(1).performClick();
        Intent details = awaitStarted(activity);
        assertEquals(DETAILS, details.getAction());
        assertEquals(contactId("Carol Durand"), details.getLongExtra("contactId", -1));
    }

    @Test
    public void unknownEmailAsksAndYesStartsInsertWithThatEmail() throws Exception {
        ShowOrCreateContactActivity activity = start("mailto:nobody@example.com");
        ThreeButtonDialog dialog = awaitDialog();
        assertTrue(texts(dialog).contains(app.getString(R.string.contacts_app_show_or_create_contact_dialog_no_contact_found_email_message)));

        // -1 is DialogInterface.BUTTON_POSITIVE; the listener is called directly instead of
        // through a view click.
        dialog.clickListener.onClick(dialog, -1);
        Intent insert = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        // The insert goes to this app's own package, with the email extra set and no phone extra.
        assertEquals("vnd.android.cursor.dir/contact", insert.getType());
        assertEquals(app.getPackageName(), insert.getPackage());
        assertEquals("nobody@example.com", insert.getStringExtra("email"));
        assertNull(insert.getStringExtra("phone"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unknownNumberAsksWithThePhoneMessageAndNoCloses() throws Exception {
        ShowOrCreateContactActivity activity = start("tel:0800 000 000");
        ThreeButtonDialog dialog = awaitDialog();
        assertTrue(texts(dialog).contains(app.getString(R.string.contacts_app_show_or_create_contact_dialog_no_contact_found_phone_message)));

        // -2 is DialogInterface.BUTTON_NEGATIVE. No activity starts, but the screen still
        // finishes.
        dialog.clickListener.onClick(dialog, -2);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unknownNumberYesStartsInsertWithThatPhone() throws Exception {
        ShowOrCreateContactActivity activity = start("tel:0800 000 000");
        // Clicking the dialog's yes button view also starts the insert, and the number is carried
        // as written, spaces included.
        awaitDialog().findViewById(R.id.yesDialog2Button).performClick();
        Intent insert = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        assertEquals("0800 000 000", insert.getStringExtra("phone"));
    }

    @Test
    public void toolbarCancelClosesTheScreen() throws Exception {
        ShowOrCreateContactActivity activity = start("tel:0800 000 000");
        // The check before the click shows that dismissing the dialog alone does not finish the
        // activity; only the toolbar cancel does.
        awaitDialog().dismiss();
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // The cancel control is found by its content description, and exactly one view must carry
        // it.
        activity.findViewById(R.id.showOrCreateContactBriledorToolbarView).findViewsWithText(found, app.getString(R.string.common_cancel), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals(1, found.size());
        assertFalse(activity.isFinishing());
        found.get(0).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void otherSchemeOrNoDataShowsAToastAndCloses() {
        ShowOrCreateContactActivity web = start("http://example.com");
        // No waiting is needed here, because both toasts are already shown once setup returns.
        assertEquals("Invalid mimetype", ShadowToast.getTextOfLatestToast());
        assertTrue(web.isFinishing());

        ShowOrCreateContactActivity empty = start(null);
        assertEquals(app.getString(R.string.contacts_app_show_or_create_contact_error_no_email_or_phone), ShadowToast.getTextOfLatestToast());
        assertTrue(empty.isFinishing());
    }

    @Test
    public void onlyMailtoAndTelReachTheScreenThroughItsAction() {
        for (String data : new String[]{"tel:123", "mailto:a@b.c", "http://example.com"}) {
            // queryIntentActivities reads the manifest's intent filters, so this checks the
            // declared schemes: tel and mailto resolve, and http does not.
            boolean found = !app.getPackageManager().queryIntentActivities(new Intent(SHOW_OR_CREATE, Uri.parse(data)), 0).isEmpty();
            assertEquals(data, !data.startsWith("http"), found);
        }
    }

    private static String texts(Dialog dialog) {
        StringBuilder all = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), all);
        return all.toString();
    }

    private static void collect(View view, StringBuilder all) {
        // Walks the dialog's view tree depth first, appending each TextView's text and a newline.
        // The caller can then find a message with contains, whichever view holds it.
        if (view instanceof TextView) all.append(((TextView) view).getText()).append('\n');
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) collect(((android.view.ViewGroup) view).getChildAt(i), all);
        }
    }
}
