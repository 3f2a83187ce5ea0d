/*
 * Robolectric tests start ContactDetailsActivity against a ContactsProvider seeded with three
 * contacts before each test, then check what the screen shows, which intents it starts and which
 * items its view model builds. Each test builds the activity from an intent through start, which
 * pumps the main looper until an expected text is visible. The checks then walk the visible view
 * tree through collect, views and texts, click through tap or performClick, and pop the started
 * intents from the application shadow one at a time, oldest first. The PHONE and TABLET qualifiers
 * choose the screen configuration, which changes item order and which items appear.
 */
package com.briledor.android.modules.contacts.ui.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.briledor.android.contacts.R;
import com.briledor.android.library.components.toolbar.BriledorToolbarView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import contacts.mobileactions.AccountActionItemView;
import contacts.mobileactions.AccountActionsView;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.contacts.detail.AccountsContactItem;
import app.contacts.detail.AddFieldItem;
import app.contacts.detail.ContactFieldItem;
import app.contacts.detail.DetailItem;
import app.contacts.detail.EditState;
import app.contacts.detail.PhotoContactItem;
import app.contacts.detail.PhotoDetailItemView;
import app.contacts4.AccountActions;
import app.contacts4.ContactAccount;
import app.contacts4.Email;
import app.contacts4.NameItem;
import app.contacts4.Phone;

@RunWith(RobolectricTestRunner.class)
public class ContactDetailsActivityTest {
    /**
     * Intent action that opens the details screen; EDITOR is the action the popup's edit card is
     * expected to start.
     */
    private static final String DETAILS = "com.briledor.android.contacts.START_CONTACT_DETAILS";
    private static final String EDITOR = "com.briledor.android.contacts.START_CONTACT_EDITOR";
    /**
     * Configuration qualifiers for a large landscape screen and a phone-sized screen; the
     * buildItems test shows the two produce different item lists.
     */
    private static final String TABLET = "w1280dp-h800dp-xlarge-land";
    private static final String PHONE = "w411dp-h891dp";

    /**
     * Handed to ContactsSeed.seed; JUnit creates it before each test and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void seed() throws Exception {
        // The view models' factory keeps the first test's Application in a static field.
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        // The field is private, so it must be made accessible before it can be written.
        factory.setAccessible(true);
        // Setting the static to null makes the next ViewModelProvider lookup build a new factory
        // for the current Application.
        factory.set(null, null);
        // Registers the provider under the contacts authority so queries from both the activity
        // and the helpers below reach it; seeding needs it in place first.
        Robolectric.buildContentProvider(ContactsProvider.class).create(ContactsContract.AUTHORITY);
        // Each string describes one contact as semicolon-separated fields. Ada has two phones, an
        // email, an address and a note. Bob's short number "12" backs the non-mobile test. Carol's
        // last field names the account that the WhatsApp action rows are added under.
        ContactsSeed.seed(folder,
                "Ada Lovelace; +33 6 12 34 56 78, +33 6 98 76 54 32; ada@example.com; 12 Main Street #4 Springfield; Met at the conference",
                "Bob Durand; 12; bob@example.com",
                "Carol Wa;;;;; 0; com.whatsapp,Carol");
        // CALL_PHONE is granted because tapping a phone number starts ACTION_CALL; the
        // account-actions test denies it again to exercise the permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.CALL_PHONE);
    }

    /**
     * Looks up a contact's _id by exact display name; the assert fails the test when no row
     * matches, otherwise the first row's id is returned.
     */
    private long contactId(String name) {
        try (Cursor cursor = app.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, new String[]{ContactsContract.Contacts._ID},
                ContactsContract.Contacts.DISPLAY_NAME + "=?", new String[]{name}, null)) {
            assertTrue(cursor.moveToFirst());
            return cursor.getLong(0);
        }
    }

    /**
     * The "viewMode" extra with value "popup" is what the popup test relies on to get the
     * read-only layout.
     */
    private static Intent details(long contactId, boolean popup) {
        Intent intent = new Intent(DETAILS).putExtra("contactId", contactId);
        return popup ? intent.putExtra("viewMode", "popup") : intent;
    }

    /**
     * setup drives the activity through create, start and resume. Contact data arrives later on
     * the main looper, so settle waits until the expected text is visible; a null shown makes the
     * condition true at once.
     */
    private ActivityController<ContactDetailsActivity> start(Intent intent, String shown) throws InterruptedException {
        intent.setClass(app, ContactDetailsActivity.class);
        ActivityController<ContactDetailsActivity> controller = Robolectric.buildActivity(ContactDetailsActivity.class, intent).setup();
        settle(() -> shown == null || texts(controller.get()).contains(shown));
        return controller;
    }

    /**
     * Delegates to MainLooper.runUntil, which pumps the main looper until the condition holds,
     * with 300 as its limit argument.
     */
    private static void settle(BooleanSupplier done) throws InterruptedException {
        MainLooper.runUntil(done, 300);
    }

    /**
     * Pre-order depth-first walk. A view that is not shown is skipped together with its whole
     * subtree, so hidden rows are never counted, matched or tapped.
     */
    private static void collect(View view, List<View> views) {
        if (!view.isShown()) return;
        views.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), views);
        }
    }

    private static List<View> views(Activity activity) {
        List<View> views = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), views);
        return views;
    }

    /**
     * Keeps tree order and duplicates; buttons are included because they are TextViews too.
     */
    private static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        for (View view : views(activity)) {
            if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        }
        return texts;
    }

    /**
     * Finds a visible TextView whose text matches exactly, then clicks the nearest clickable view
     * among it and its ancestors. A match with no clickable ancestor is passed over and the search
     * continues; if nothing can be clicked, the error lists every visible text.
     */
    private static void tap(Activity activity, String text) {
        for (View view : views(activity)) {
            if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
                // The climb stops at the top of the view tree, where the parent is no longer a
                // View.
                for (View target = view; target != null; target = target.getParent() instanceof View ? (View) target.getParent() : null) {
                    if (target.isClickable()) {
                        target.performClick();
                        return;
                    }
                }
            }
        }
        throw new AssertionError("nothing to tap at " + text + " in " + texts(activity));
    }

    /**
     * Each call removes and returns the oldest recorded started intent, or null when none are
     * left, so tests must read intents in the order they were started.
     */
    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Reads the current value of the view model's items live data as the screen last set it; the
     * value is null if nothing has been posted yet.
     */
    private static List<DetailItem> items(ContactDetailsActivity activity) {
        ContactDetailsFragmentViewModel viewModel = new ViewModelProvider(activity).get(ContactDetailsFragmentViewModel.class);
        return viewModel.items.getValue();
    }

    @Test
    @Config(qualifiers = TABLET)
    public void normalDetailsShowTheContactsFieldsWithItsNameInTheToolbar() throws Exception {
        // Waiting for the email text ensures the contact's fields have loaded before anything is
        // asserted.
        ContactDetailsActivity activity = start(details(contactId("Ada Lovelace"), false), "ada@example.com").get();

        List<String> texts = texts(activity);
        assertTrue(texts.toString(), texts.contains("Ada Lovelace"));
        // Numbers are shown with the "Mobile : " label and without the spaces they were seeded
        // with: "+33 6 12 34 56 78" becomes "+33612345678".
        assertTrue(texts.toString(), texts.contains("Mobile : +33612345678"));
        assertTrue(texts.toString(), texts.contains("Mobile : +33698765432"));
        assertTrue(texts.toString(), texts.contains("12 Main Street #4 Springfield"));
        assertTrue(texts.toString(), texts.contains("Met at the conference"));
        BriledorToolbarView toolbar = activity.findViewById(R.id.fragMenuBriledorToolbarView);
        // The toolbar title must carry the contact's name, not only the name row in the list.
        assertEquals("Ada Lovelace", toolbar.binding.titleTextView.getText().toString());
    }

    @Test
    @Config(qualifiers = PHONE)
    public void popupDetailsAreReadOnlyAndItsEditCardStartsTheEditor() throws Exception {
        long id = contactId("Ada Lovelace");
        ContactDetailsActivity activity = start(details(id, true), "ada@example.com").get();

        assertTrue(texts(activity).contains("Mobile : +33612345678"));
        for (View view : views(activity)) {
            // No visible view in the popup may be an edit icon, either on a field row or on the
            // mobile actions.
            assertFalse(view.getId() == R.id.editDetailItemGenericImageView || view.getId() == R.id.editMobileActionsImageView);
        }
        // Tapping the edit card must start the editor for the same contact and finish the popup.
        tap(activity, activity.getString(R.string.contacts_app_details_edit));
        Intent editor = nextStarted();
        assertEquals(EDITOR, editor.getAction());
        // The -1 default makes a missing contactId extra fail the comparison.
        assertEquals(id, editor.getLongExtra("contactId", -1));
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = TABLET)
    public void tappingAFieldStartsItsIntentOrCopiesIt() throws Exception {
        ContactDetailsActivity activity = start(details(contactId("Ada Lovelace"), false), "ada@example.com").get();

        // An email row maps to ACTION_SENDTO with a mailto URI that carries the address.
        tap(activity, "ada@example.com");
        Intent mail = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("ada@example.com", mail.getData().getSchemeSpecificPart());

        // Tapping the phone row itself also places a call.
        tap(activity, "Mobile : +33612345678");
        assertEquals(Intent.ACTION_CALL, nextStarted().getAction());
        List<View> calls = new ArrayList<>();
        for (View view : views(activity)) if (view.getId() == R.id.callMobileActionsConstraintLayout) calls.add(view);
        // Views are in tree order, so index 0 is the call button of the first phone row.
        calls.get(0).performClick();
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel", call.getData().getScheme());

        // Only the first message button is clicked; its SMS URI must carry the first normalized
        // number.
        for (View view : views(activity)) if (view.getId() == R.id.messageMobileActionsConstraintLayout) { view.performClick(); break; }
        Intent sms = nextStarted();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("sms:+33612345678", sms.getDataString());

        tap(activity, "12 Main Street #4 Springfield");
        Intent maps = nextStarted();
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        // The address is percent-encoded into the query, with '#' as %23 so it is not read as a
        // URI fragment; getQueryParameter decodes it back to the original text.
        assertEquals("http://maps.google.com/maps?q=12%20Main%20Street%20%234%20Springfield", maps.getDataString());
        assertEquals("12 Main Street #4 Springfield", maps.getData().getQueryParameter("q"));

        // A note has no intent to start, so tapping it copies the text to the clipboard and shows
        // the "copied" toast.
        tap(activity, "Met at the conference");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Met at the conference", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app.getString(R.string.contacts_app_copied), ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(qualifiers = TABLET)
    public void accountActionsStartTheirViewIntentAndCallsAskForCallPhoneFirst() throws Exception {
        // The action rows are attached to Carol's raw contact, so its id is looked up through
        // CONTACT_ID.
        long id = contactId("Carol Wa");
        long rawId;
        try (Cursor cursor = app.getContentResolver().query(ContactsContract.RawContacts.CONTENT_URI, new String[]{ContactsContract.RawContacts._ID},
                ContactsContract.RawContacts.CONTACT_ID + "=?", new String[]{String.valueOf(id)}, null)) {
            assertTrue(cursor.moveToFirst());
            rawId = cursor.getLong(0);
        }
        // Two data rows with WhatsApp mimetypes give the screen one message action and one call
        // action.
        Uri message = insertAction(rawId, "vnd.android.cursor.item/vnd.com.whatsapp.profile");
        Uri voip = insertAction(rawId, "vnd.android.cursor.item/vnd.com.whatsapp.voip.call");
        // With CALL_PHONE denied, the first call tap must ask for the permission instead of
        // starting the call intent.
        shadowOf(app).denyPermissions(Manifest.permission.CALL_PHONE);
        // Waits until the "WhatsApp" text is visible, which shows the account actions have been
        // bound.
        ContactDetailsActivity activity = start(details(id, false), "WhatsApp").get();

        actionView(activity, "Message").performClick();
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(message, view.getData());
        // The intent's type must be the data row's mimetype, not only its URI.
        assertEquals("vnd.android.cursor.item/vnd.com.whatsapp.profile", view.getType());

        actionView(activity, "Call").performClick();
        // The permission request is issued asynchronously, so the looper is pumped until one is
        // recorded.
        settle(() -> shadowOf(activity).getLastRequestedPermission() != null);
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric records the permission request as a started activity with this action; it is
        // consumed here, and the following null shows no call intent was started.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted().getAction());
        assertNull(nextStarted());

        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        // Once CALL_PHONE is granted, the same tap starts the intent for the voip row directly.
        actionView(activity, "Call").performClick();
        assertEquals(voip, nextStarted().getData());

        AccountActionsView actions = null;
        // The last AccountActionsView in tree order is kept.
        for (View child : views(activity)) if (child instanceof AccountActionsView) actions = (AccountActionsView) child;
        AccountActions model = null;
        // Finds the AccountActions model the screen built; if several match, the last one wins.
        for (DetailItem item : items(activity)) {
            if (item.child instanceof ContactFieldItem && ((ContactFieldItem) item.child).contact instanceof AccountActions) {
                model = (AccountActions) ((ContactFieldItem) item.child).contact;
            }
        }
        // Binding the same model a second time must not add views: afterwards there are still two
        // action views and three children under binding.o.
        actions.bindModel(model);
        assertEquals(2, actions.actionViews.size());
        assertEquals(3, ((ViewGroup) actions.binding.o).getChildCount());
    }

    /**
     * Inserts a data row of the given mimetype for the raw contact, with a phone number in data3.
     */
    private Uri insertAction(long rawId, String mimetype) {
        ContentValues values = new ContentValues();
        values.put(ContactsContract.Data.RAW_CONTACT_ID, rawId);
        values.put(ContactsContract.Data.MIMETYPE, mimetype);
        values.put("data3", "+1 650-253-0002");
        Uri uri = app.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
        // The URI is rebuilt under the com.android.contacts authority from the new row's id; the
        // Message and Call checks compare the screen's intents against this form.
        return Uri.parse("content://com.android.contacts/data/" + uri.getLastPathSegment());
    }

    /**
     * Matches on the item's label view text only; it fails with the visible texts when no action
     * has that label.
     */
    private static View actionView(Activity activity, String label) {
        for (View view : views(activity)) {
            if (view instanceof AccountActionItemView && ((AccountActionItemView) view).binding.labelView.getText().toString().equals(label)) return view;
        }
        throw new AssertionError("no account action " + label + " in " + texts(activity));
    }

    @Test
    @Config(qualifiers = TABLET)
    public void aPhotoThatCannotBeSetShowsItsInfoDialogAndAnUnknownIdItsError() throws Exception {
        // Opens the creation screen with no contact id; the photo button there must show an info
        // dialog rather than pick a photo.
        ContactDetailsActivity activity = start(new Intent("com.briledor.android.contacts.START_CONTACT_NEW"), null).get();
        settle(() -> activity.findViewById(R.id.editPhotoContactDetailsImageView).isShown());
        activity.findViewById(R.id.editPhotoContactDetailsImageView).performClick();
        settle(() -> ShadowDialog.getLatestDialog() != null);
        List<View> dialogViews = new ArrayList<>();
        // The dialog has its own window, so its texts are collected from the dialog's decor view
        // rather than the activity's.
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), dialogViews);
        List<String> dialogTexts = new ArrayList<>();
        for (View view : dialogViews) if (view instanceof TextView) dialogTexts.add(((TextView) view).getText().toString());
        assertTrue(dialogTexts.toString(), dialogTexts.contains(app.getString(R.string.contacts_app_details_dialog_cannot_set_photo_message)));

        // No seeded contact has id 424242, so loading fails and the "cannot init" error toast must
        // appear.
        start(details(424242L, false), null);
        settle(() -> ShadowToast.getLatestToast() != null);
        assertEquals(app.getString(R.string.contacts_app_details_error_cannot_init), ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(qualifiers = TABLET)
    public void theReturnCardLeavesAndANewIntentShowsTheOtherContact() throws Exception {
        ActivityController<ContactDetailsActivity> controller = start(details(contactId("Ada Lovelace"), false), "ada@example.com");

        // newIntent delivers Bob's intent to the running activity, which must replace Ada's fields
        // instead of adding to them.
        controller.newIntent(details(contactId("Bob Durand"), false));
        settle(() -> texts(controller.get()).contains("bob@example.com"));
        assertTrue(texts(controller.get()).contains("bob@example.com"));
        assertFalse(texts(controller.get()).contains("ada@example.com"));

        // The return card finishes the activity.
        tap(controller.get(), controller.get().getString(R.string.contacts_app_details_return));
        assertTrue(controller.get().isFinishing());
    }

    @Test
    @Config(qualifiers = PHONE)
    public void buildItemsPutsThePhotoFirstAndPhonesBeforeEmailsOnPhonesButNotOnTablets() throws Exception {
        // On the phone configuration the photo item comes first and phones precede emails.
        ActivityController<ContactDetailsActivity> phone = start(details(contactId("Ada Lovelace"), false), "ada@example.com");
        List<DetailItem> phoneItems = items(phone.get());
        assertTrue(phoneItems.get(0).child instanceof PhotoContactItem);
        assertTrue(indexOf(phoneItems, Phone.class) < indexOf(phoneItems, Email.class));

        // Only activities created after this call use the tablet configuration, so a second
        // activity is started.
        RuntimeEnvironment.setQualifiers(TABLET);
        ActivityController<ContactDetailsActivity> tablet = start(details(contactId("Ada Lovelace"), false), "ada@example.com");
        List<DetailItem> tabletItems = items(tablet.get());
        // On the tablet the list starts with the name, contains no photo or accounts items, puts
        // emails before phones and ends with the add-field item.
        assertTrue(((ContactFieldItem) tabletItems.get(0).child).contact instanceof NameItem);
        for (DetailItem item : tabletItems) assertFalse(item.child instanceof PhotoContactItem || item.child instanceof AccountsContactItem);
        assertTrue(indexOf(tabletItems, Email.class) < indexOf(tabletItems, Phone.class));
        assertTrue(tabletItems.get(tabletItems.size() - 1).child instanceof AddFieldItem);
    }

    /**
     * Returns the index of the first ContactFieldItem whose contact is an instance of the given
     * type, or -1 when none is.
     */
    private static int indexOf(List<DetailItem> items, Class<?> type) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).child instanceof ContactFieldItem && type.isInstance(((ContactFieldItem) items.get(i).child).contact)) return i;
        }
        return -1;
    }

    @Test
    public void aRecycledPhotoRowShowsTheLockOfALockedItemAndFieldsWithoutIdKeepTheirStableId() throws Exception {
        // The row is built from the application context alone, without an activity.
        PhotoDetailItemView row = new PhotoDetailItemView(app);
        // Binding a NOT_EDITABLE item and then a LOCKED item on the same view mimics a recycled
        // row; the edit icon must be visible again for the locked item.
        row.bindPhotoItem(new PhotoContactItem(null, EditState.NOT_EDITABLE));
        row.bindPhotoItem(new PhotoContactItem(null, EditState.LOCKED));
        assertEquals(View.VISIBLE, row.binding.editImageView.getVisibility());

        // A field without an id still needs a stable id; reading it twice with a pause in between
        // shows the value does not change over time.
        Email email = new Email(null, "new@example.com", 0, null, 13);
        long emailId = email.getStableId();
        Thread.sleep(5);
        assertEquals(emailId, email.getStableId());
        ContactAccount account = new ContactAccount("com.google", "ada@gmail.com", false, false);
        Phone phone = new Phone(null, "0611111111", null, account, 0, 16);
        long phoneId = phone.getStableId();
        Thread.sleep(5);
        assertEquals(phoneId, phone.getStableId());
        // A phone built from the same values must be equal to the first one and have the same hash
        // code.
        Phone same = new Phone(null, "0611111111", null, account, 0, 16);
        assertTrue(phone.equals(same));
        assertEquals(phone.hashCode(), same.hashCode());
    }

    @Test
    @Config(qualifiers = TABLET)
    public void onlyNumbersParsingAsMobileGetTheCallAndMessageActions() throws Exception {
        // Bob's "12" is shown but does not count as a mobile number, so no call button appears
        // anywhere.
        ContactDetailsActivity activity = start(details(contactId("Bob Durand"), false), "bob@example.com").get();

        assertTrue(texts(activity).contains("12"));
        for (View view : views(activity)) assertFalse(view.getId() == R.id.callMobileActionsConstraintLayout);
    }
}
