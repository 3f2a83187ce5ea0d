/*
 * Robolectric tests of the contacts list screen on a phone-sized window. Each test registers the
 * contacts and launcher-preference providers, optionally seeds contacts and grants permissions,
 * then starts the list activity and waits for its first load. The helpers walk the window's view
 * tree to read shown texts, find rows and toolbar items, and send real touches. The provider is
 * queried directly to check starring and contact ids. waitFor() is the single synchronisation
 * point: it pumps the main looper and sleeps so background loads can finish before the assertions
 * run.
 */
package com.briledor.android.modules.contacts.ui.list.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briledor.android.contacts.R;
import com.briledor.android.contacts.list.ContactListActivity;
import com.briledor.android.library.components.toolbar.ToolbarItemView;
import com.briledor.android.library.ui.IconButton;

import device.provider.ContactsProvider;
import device.provider.ContactsSeed;
import device.provider.LauncherPreferencesProvider;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ContactsListNewDesignFragmentTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Fields are separated by semicolons. Only alice Martin has 1 in the sixth field, and she is
     * the only favourite the tests expect. Zoé Sim sits on the SIM account type used by the
     * refused-heart test, and Chloé Petit has no account at all.
     */
    private static final String[] CONTACTS = {
            "Bob Durand; 0611111111; ; ; ; 0; com.google,me@gmail.com;",
            "alice Martin; 0601020304; alice@example.com; ; ; 1; com.google,me@gmail.com;",
            "Chloé Petit; ; chloe@example.com; ; ; 0; ;",
            "Zoé Sim; 0622222222; ; ; ; 0; com.android.contacts.sim,USIM;",
    };

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<ContactListActivity> controller;
    private ContactListActivity activity;

    /**
     * Runs before each test. The providers are registered under their authorities so the
     * activity's queries reach them. The launcher preferences are seeded with both values null,
     * unlike the preferences test, which sets a name order and an account.
     */
    @Before
    public void setUp() {
        Robolectric.buildContentProvider(ContactsProvider.class).create(ContactsContract.AUTHORITY);
        Robolectric.buildContentProvider(LauncherPreferencesProvider.class).create(LauncherPreferencesProvider.AUTHORITY);
        LauncherPreferencesProvider.seed(app.getContentResolver(), null, null);
    }

    private void seed(String... lines) throws Exception {
        ContactsSeed.seed(folder, lines);
    }

    private void grantContacts() {
        // Grants exactly the array the view model asks for; the denied-permission test compares
        // the requested names against this same array.
        shadowOf(app).grantPermissions(ContactsListViewModel.extraPermissions);
    }

    private void start() throws Exception {
        controller = Robolectric.buildActivity(ContactListActivity.class).setup();
        activity = controller.get();
        // The progress bar turning GONE marks the end of the first load. Without this wait the
        // list would still be empty when the assertions read it.
        waitFor(() -> activity.findViewById(R.id.progressContactsMainProgressBar).getVisibility() == View.GONE);
    }

    /**
     * Polls for up to 400 rounds, each advancing the looper clock by 50 ms and sleeping 20 ms of
     * real time. It never fails on timeout, so the caller's assertions report the failure instead.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // A final 200 ms of looper time always runs, so callbacks posted just after the condition
        // turned true are also delivered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /**
     * Texts are gathered depth-first in child order, so the list follows layout order, such as
     * favourites before rows.
     */
    private List<String> texts(int id) {
        List<String> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), id, found);
        return found;
    }

    private static void collect(View view, int id, List<String> found) {
        // Returning on a hidden view prunes its whole subtree, so rows in a hidden favourites
        // header or error view are never counted.
        if (!view.isShown()) return;
        // Every shown view carrying the id is cast to TextView; a view of another kind with that
        // id would throw.
        if (view.getId() == id) found.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), id, found);
        }
    }

    /**
     * Unlike collect(), this matches by type rather than id, so a dialog's message can be found
     * without knowing its layout.
     */
    private static void collectAll(View view, List<String> found) {
        if (view instanceof TextView && view.isShown()) found.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectAll(((ViewGroup) view).getChildAt(i), found);
        }
    }

    /**
     * Depth-first search for the first ToolbarItemView whose item carries the id. It returns null
     * when none matches, so a caller that clicks the result then fails.
     */
    private static View toolbarItem(View view, int id) {
        if (view instanceof ToolbarItemView && ((ToolbarItemView) view).item != null && ((ToolbarItemView) view).item.id == id) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = toolbarItem(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Only attached children are searched, so a contact whose row is scrolled off screen also ends
     * in the AssertionError.
     */
    private View row(String name) {
        RecyclerView list = activity.findViewById(R.id.contactsMainRecyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.labelLineContactItemView);
            if (label != null && name.contentEquals(label.getText())) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + name);
    }

    /**
     * Reads the starred column straight from the provider for the first contact with that display
     * name, independent of what the screen shows.
     */
    private int starred(String name) {
        try (Cursor cursor = app.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, new String[]{"starred"}, "display_name=?", new String[]{name}, null)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    private long contactId(String name) {
        try (Cursor cursor = app.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, new String[]{"_id"}, "display_name=?", new String[]{name}, null)) {
            cursor.moveToFirst();
            return cursor.getLong(0);
        }
    }

    /**
     * Sends a down and then, 50 ms later, an up at the view's centre to the decor view, so normal
     * touch dispatch picks the target. The scroll bar letters are tapped this way rather than with
     * performClick().
     */
    private void touch(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View root = activity.getWindow().getDecorView();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void listShowsTheContactsSortedByNameWithTheFavouritesOnTopAndAddsTheServiceContacts() throws Exception {
        seed(CONTACTS);
        grantContacts();
        start();
        // alice Martin sorts before Bob Durand despite her lower-case initial, and the service
        // contacts are placed by their resource names.
        assertEquals(Arrays.asList("alice Martin", "Bob Durand", app.getString(R.string.contacts_briledor_commercial_service_name),
                app.getString(R.string.contacts_briledor_technical_service_name), "Chloé Petit", "Zoé Sim"), texts(R.id.labelLineContactItemView));
        assertEquals(List.of("alice Martin"), texts(R.id.labelGridFavoriteContactItemContactIconView));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.contactsMainBriledorScrollBar).getVisibility());
    }

    @Test
    public void anEmptyProviderOnceTheServiceContactsWereAddedShowsNoRowAndNoFavouritesHeader() throws Exception {
        // Marks the service contacts as already added, so nothing is inserted and the provider
        // stays empty.
        app.getSharedPreferences("com.briledor.android.modules.contacts", 0).edit().putBoolean("briledorContactsSet", true).commit();
        grantContacts();
        start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.contactsMainRecyclerView).getVisibility());
        assertEquals(List.of(), texts(R.id.labelLineContactItemView));
        // The favourites header has no id of its own here; it is reached through the parent of its
        // error text view.
        assertFalse(((View) activity.findViewById(R.id.errorLineFavoriteContactsItemTextView).getParent()).isShown());
        assertEquals(List.of(), texts(R.id.errorTextView));
    }

    @Test
    public void typingFiltersTheRowsIgnoringCaseAndAccentsAndCancelClearsTheSearch() throws Exception {
        seed(CONTACTS);
        grantContacts();
        start();
        EditText field = activity.findViewById(R.id.searchToolbarSearchEditText);
        // CHLOE in upper case and without the accent still matches Chloé Petit. Filtering runs
        // asynchronously, hence the wait.
        field.append("CHLOE");
        waitFor(() -> texts(R.id.labelLineContactItemView).size() == 1);
        assertEquals(List.of("Chloé Petit"), texts(R.id.labelLineContactItemView));
        // the favourite does not match, so the favourites header is hidden
        assertEquals(List.of(), texts(R.id.labelGridFavoriteContactItemContactIconView));
        activity.findViewById(R.id.cancelToolbarSearchToolbarItemView).performClick();
        // Six rows again: the four seeded contacts plus the two service contacts.
        waitFor(() -> texts(R.id.labelLineContactItemView).size() == 6);
        assertEquals("", field.getText().toString());
        assertEquals(6, texts(R.id.labelLineContactItemView).size());
        assertEquals(View.GONE, activity.findViewById(R.id.cancelToolbarSearchToolbarItemView).getVisibility());
    }

    @Test
    public void tappingALetterScrollsToTheFirstContactUnderIt() throws Exception {
        // Thirty-two contacts, eight for each of the letters A, B, M and T, such as Mname1 Test.
        List<String> lines = new ArrayList<>();
        for (String letter : new String[]{"A", "B", "M", "T"}) {
            for (int i = 1; i <= 8; i++) lines.add(letter + "name" + i + " Test; ; ; ; ; 0; ;");
        }
        seed(lines.toArray(new String[0]));
        grantContacts();
        start();
        RecyclerView list = activity.findViewById(R.id.contactsMainRecyclerView);
        // Before the tap, the M rows are below the phone-sized screen and not attached.
        assertFalse(texts(R.id.labelLineContactItemView).contains("Mname1 Test"));
        // The letter views are the children of the scroll bar's first child.
        ViewGroup letters = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.contactsMainBriledorScrollBar)).getChildAt(0);
        View letterM = null;
        for (int i = 0; i < letters.getChildCount(); i++) {
            if ("M".contentEquals(((TextView) letters.getChildAt(i)).getText())) letterM = letters.getChildAt(i);
        }
        touch(letterM);
        // There is no condition to poll for the scroll, so the full 400 rounds run as a fixed
        // delay.
        waitFor(() -> false);
        // the header, 8 A contacts, 8 B contacts and the 2 service contacts come before it; the list
        // scrolls down until it shows
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        // The header is at 0, the A contacts at 1 to 8, the B contacts at 9 to 16 and the service
        // contacts at 17 and 18, which puts Mname1 Test at 19.
        assertEquals(19, layout.findLastCompletelyVisibleItemPosition());
        assertTrue(texts(R.id.labelLineContactItemView).contains("Mname1 Test"));
        // Mname2 Test, at position 20, stays unattached, so the list scrolled only until position
        // 19 was fully visible.
        assertFalse(texts(R.id.labelLineContactItemView).contains("Mname2 Test"));
    }

    @Test
    public void theHeartStarsTheContactInTheProviderAndMovesItIntoTheFavourites() throws Exception {
        seed(CONTACTS);
        grantContacts();
        start();
        // Bob Durand starts unstarred, so the heart stars him in the provider and the favourites
        // grid grows to two in name order.
        row("Bob Durand").findViewById(R.id.heartLineContactItemImageView).performClick();
        waitFor(() -> texts(R.id.labelGridFavoriteContactItemContactIconView).size() == 2);
        assertEquals(1, starred("Bob Durand"));
        assertEquals(Arrays.asList("alice Martin", "Bob Durand"), texts(R.id.labelGridFavoriteContactItemContactIconView));
        // The heart on an already starred contact unstars her, leaving Bob Durand as the only
        // favourite.
        row("alice Martin").findViewById(R.id.heartLineContactItemImageView).performClick();
        waitFor(() -> texts(R.id.labelGridFavoriteContactItemContactIconView).size() == 1);
        assertEquals(0, starred("alice Martin"));
        assertEquals(List.of("Bob Durand"), texts(R.id.labelGridFavoriteContactItemContactIconView));
    }

    @Test
    public void theHeartOfASimContactIsRefusedWithADialog() throws Exception {
        seed(CONTACTS);
        grantContacts();
        start();
        row("Zoé Sim").findViewById(R.id.heartLineContactItemImageView).performClick();
        // The refusal arrives as a dialog instead of a provider change, so the wait is for the
        // dialog rather than for the favourites.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        List<String> shown = new ArrayList<>();
        collectAll(dialog.getWindow().getDecorView(), shown);
        assertTrue(shown.toString(), shown.contains(app.getString(R.string.contacts_cannot_add_sim_contact_as_favorite_popup_message)));
        // The starred flag in the provider is still zero after the refusal.
        assertEquals(0, starred("Zoé Sim"));
    }

    /**
     * Builds the result the framework would deliver for a permission request and dispatches it
     * under the permission request's internal key, so the activity's permission callback receives
     * these results.
     */
    private void answer(ShadowActivity.PermissionsRequest request, int[] results) {
        Intent data = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK, data);
    }

    @Test
    public void deniedPermissionShowsTheErrorViewWhoseButtonAsksAgainAndGrantingLoadsTheList() throws Exception {
        seed("Bob Durand; 0611111111; ; ; ; 0; ;");
        controller = Robolectric.buildActivity(ContactListActivity.class).setup();
        activity = controller.get();
        // No permission was granted, so starting the list makes the activity ask for them.
        waitFor(() -> shadowOf(activity).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Arrays.asList(ContactsListViewModel.extraPermissions), Arrays.asList(request.requestedPermissions));
        // The answer is delivered between pause and resume, as happens when the system permission
        // dialog covers the activity.
        controller.pause();
        // One PERMISSION_DENIED value (-1) for each requested permission.
        answer(request, new int[]{-1, -1, -1, -1, -1});
        controller.resume();
        waitFor(() -> activity.findViewById(R.id.errorContactsMainErrorView).getVisibility() == View.VISIBLE);
        assertEquals(List.of(app.getString(R.string.contacts_app_error_no_permissions)), texts(R.id.errorTextView));
        activity.findViewById(R.id.retryButton).performClick();
        // The retry button issues a fresh request, which the assertion shows is a different object
        // from the first.
        ShadowActivity.PermissionsRequest again = shadowOf(activity).getLastRequestedPermission();
        assertNotSame(request, again);
        // The shadow grant comes first so later permission checks pass. new int[5] is all zeros,
        // which is PERMISSION_GRANTED for each entry.
        grantContacts();
        answer(again, new int[5]);
        waitFor(() -> texts(R.id.labelLineContactItemView).contains("Bob Durand"));
        assertTrue(texts(R.id.errorTextView).toString(), texts(R.id.labelLineContactItemView).contains("Bob Durand"));
        assertEquals(View.GONE, activity.findViewById(R.id.errorContactsMainErrorView).getVisibility());
    }

    @Test
    public void anIconButtonLabelHiddenWhileEmptyShowsAgainOnceItsTextIsSet() {
        // The label's visibility follows whether its text is empty, both at setLabel() and at each
        // setText().
        IconButton button = new IconButton(app, null);
        button.setLabel(null, "");
        assertEquals(View.GONE, button.binding.labelView.getVisibility());
        button.setText("Retry");
        assertEquals(View.VISIBLE, button.binding.labelView.getVisibility());
        button.setText("");
        assertEquals(View.GONE, button.binding.labelView.getVisibility());
    }

    @Test
    public void blockedPermissionsAreNotAskedForAndShowTheErrorViewAtOnce() throws Exception {
        // Every requested permission is pre-marked as blocked, so none is asked for and the error
        // view shows at once.
        app.getSharedPreferences("com.briledor.android.library.askpermissions", 0).edit()
                .putStringSet("blockedPermissions", Set.of(ContactsListViewModel.extraPermissions)).commit();
        start();
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(List.of(app.getString(R.string.contacts_app_error_no_permissions)), texts(R.id.errorTextView));
        // The error view's button then carries the authorize text.
        assertEquals(List.of(app.getString(R.string.common_authorize)), texts(R.id.iconButtonTextTextView));
    }

    @Test
    public void tappingARowOrAFavouriteStartsTheDetailsOfThatContact() throws Exception {
        seed(CONTACTS);
        grantContacts();
        start();
        // A row click starts the details action with the provider's id for that contact and the
        // popup view mode.
        row("Bob Durand").performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.briledor.android.contacts.START_CONTACT_DETAILS", details.getAction());
        assertEquals(contactId("Bob Durand"), details.getLongExtra("contactId", -1));
        assertEquals("popup", details.getStringExtra("viewMode"));
        // The favourites grid is the second child of the parent of the favourites error text view;
        // its first child is alice Martin, the only favourite.
        RecyclerView grid = (RecyclerView) ((ViewGroup) activity.findViewById(R.id.errorLineFavoriteContactsItemTextView).getParent()).getChildAt(1);
        grid.getChildAt(0).performClick();
        Intent favourite = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.briledor.android.contacts.START_CONTACT_DETAILS", favourite.getAction());
        assertEquals(contactId("alice Martin"), favourite.getLongExtra("contactId", -1));
    }

    @Test
    public void theNewContactItemStartsTheNewContactScreen() throws Exception {
        // Nothing is seeded here; only the new-contact toolbar item is exercised.
        grantContacts();
        start();
        assertEquals(List.of(app.getString(R.string.contacts_module_new_contact)), texts(R.id.titleToolbarItemTextView));
        // The toolbar item whose id is 745 is the one clicked.
        toolbarItem(activity.getWindow().getDecorView(), 745).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals("com.briledor.android.contacts.START_CONTACT_NEW", intent.getAction());
    }
}
