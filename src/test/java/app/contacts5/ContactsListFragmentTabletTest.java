/*
 * Drives the contact list activity in a tablet-sized landscape configuration and checks its list
 * fragment end to end. It covers sorting with favourites first, the letter scroll bar, the search
 * bar's filtering and buttons, the favourite heart, opening a contact, and the error view shown
 * when contacts permission is refused. Tests seed contacts through ContactsSeed; start then grants
 * the permissions passed to it and sets the activity up, and settle pumps the main looper until
 * the fragment's loader has stopped. The texts helper reads only what is shown, so list assertions
 * see only the rows that are currently on screen.
 */
package app.contacts5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import com.briledor.android.contacts.R;
import com.briledor.android.contacts.list.ContactListActivity;
import com.briledor.android.library.components.scrollbar.BriledorScrollBar;
import com.briledor.android.library.ui.ContactSearchBarView;
import com.briledor.android.library.ui.IconButton;
import com.briledor.android.library.ui.views.ErrorView;

import app.widgets.ScrollBarConfiguration;
import device.provider.ContactsProvider;
import device.provider.ContactsSeed;
import device.provider.LauncherPreferencesProvider;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land")
public class ContactsListFragmentTabletTest {
    /**
     * Tests that should see the list pass both permissions; start() with no arguments grants
     * nothing, which is how the permission test gets its request.
     */
    private static final String[] CONTACTS_PERMISSIONS = {Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS};

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by start(); settle() and the permission test read it, so neither may run before start().
     */
    private ActivityController<ContactListActivity> controller;

    @Before
    public void providers() {
        // Both providers are registered before each test, ahead of seeding and of starting the
        // activity.
        Robolectric.buildContentProvider(ContactsProvider.class).create(ContactsContract.AUTHORITY);
        Robolectric.buildContentProvider(LauncherPreferencesProvider.class).create(LauncherPreferencesProvider.AUTHORITY);
    }

    @Test
    public void listShowsContactsByNameWithFavouritesFirstAndALetterTapScrollsThere() throws Exception {
        List<String> lines = new ArrayList<>();
        // Eighteen Durand contacts get 0 in the sixth field and Anne Martin gets 1; she is the
        // only one expected in the favourites grid.
        for (String first : "Bruno Claire David Emma Felix Gina Hugo Ines Jules Karl Lea Marc Nina Oscar Paul Rose Sam Tom".split(" ")) {
            lines.add(first + " Durand; ; ; ; ; 0; com.google,me@gmail.com");
        }
        lines.add("Anne Martin; ; ; ; ; 1; com.google,me@gmail.com");
        seed(lines.toArray(new String[0]));
        ContactsListFragment fragment = start(CONTACTS_PERMISSIONS);

        assertEquals(Arrays.asList("Anne Martin"), texts(recycler(fragment), R.id.labelGridFavoriteContactItemContactIconView));
        List<String> rows = texts(recycler(fragment), R.id.labelLineContactItemView);
        // Two service rows that are not seeded here sit between Anne Martin and Bruno Durand. Anne
        // appears in the line list as well as in the favourites grid.
        assertEquals(Arrays.asList("Anne Martin", "Briledor commercial service", "Briledor technical service", "Bruno Durand"), rows.subList(0, 4));
        List<String> sorted = new ArrayList<>(rows);
        sorted.sort(String.CASE_INSENSITIVE_ORDER);
        // Sorting a copy case-insensitively and comparing it with the original proves the shown
        // rows were already in that order.
        assertEquals(sorted, rows);

        BriledorScrollBar scrollBar = (BriledorScrollBar) fragment.binding.o;
        assertEquals(ScrollBarConfiguration.ONE_LETTER, scrollBar.getConfiguration());
        // In this configuration the scroll bar shows 26 one-letter labels.
        assertEquals(26, texts(scrollBar, View.NO_ID).size());
        // Jules Durand is not among the shown rows at first; after the J label is touched it is,
        // so the tap scrolled the list.
        assertFalse(rows.contains("Jules Durand"));
        touch(scrollBar, "J");
        assertTrue(texts(recycler(fragment), R.id.labelLineContactItemView).contains("Jules Durand"));
    }

    @Test
    public void searchBarFiltersAsYouTypeTogglesItsButtonsAndStartsANewContact() throws Exception {
        seed("Anne Martin; ; ; ; ; 0; com.google,me@gmail.com", "Bruno Zeller; ; ; ; ; 0; com.google,me@gmail.com");
        ContactsListFragment fragment = start(CONTACTS_PERMISSIONS);
        ContactSearchBarView searchBar = (ContactSearchBarView) fragment.binding.s;
        EditText field = (EditText) searchBar.binding.q;
        IconButton searchButton = (IconButton) searchBar.binding.p;
        IconButton additionalButton = (IconButton) searchBar.binding.o;
        InputMethodManager keyboard = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);

        field.requestFocus();
        // "zel" matches Zeller regardless of case and nothing in Anne Martin, so one row remains.
        field.append("zel");
        settle();
        assertEquals(Arrays.asList("Bruno Zeller"), texts(recycler(fragment), R.id.labelLineContactItemView));
        assertEquals("Search", searchButton.getText().toString());

        keyboard.showSoftInput(field, 0);
        // With text typed, the first click hides the soft keyboard and turns the button into
        // Cancel; the second click clears the field and brings back the full list.
        searchButton.performClick();
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
        assertEquals("Cancel", searchButton.getText().toString());
        searchButton.performClick();
        settle();
        assertEquals("", field.getText().toString());
        assertEquals("Search", searchButton.getText().toString());
        // Four rows: the two seeded contacts plus the two service entries the first test sees at
        // the top.
        assertEquals(4, texts(recycler(fragment), R.id.labelLineContactItemView).size());

        field.append("ann");
        keyboard.showSoftInput(field, 0);
        // The keyboard's search action hides the soft keyboard just as the button does.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
        // While the field holds text, the additional button only clears it and starts no activity;
        // once the field is empty, the next click starts the new-contact action.
        additionalButton.performClick();
        settle();
        assertEquals("", field.getText().toString());
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        additionalButton.performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.briledor.android.contacts.START_CONTACT_NEW", started.getAction());
    }

    @Test
    public void heartTogglesTheFavouriteAndATapOpensTheContact() throws Exception {
        seed("Bruno Zeller; ; ; ; ; 0; com.google,me@gmail.com");
        ContactsListFragment fragment = start(CONTACTS_PERMISSIONS);

        // The heart writes the starred flag to the provider, which starred() reads back, and after
        // settling the contact shows in the favourites grid.
        row(recycler(fragment), "Bruno Zeller").findViewById(R.id.heartLineContactItemImageView).performClick();
        settle();
        assertEquals(1, starred("Bruno Zeller"));
        assertEquals(Arrays.asList("Bruno Zeller"), texts(recycler(fragment), R.id.labelGridFavoriteContactItemContactIconView));

        row(recycler(fragment), "Bruno Zeller").performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.briledor.android.contacts.START_CONTACT_DETAILS", started.getAction());
    }

    @Test
    public void withoutTheContactsPermissionTheErrorViewAsksForIt() throws Exception {
        seed("Bruno Zeller; ; ; ; ; 0; com.google,me@gmail.com");
        // No permissions are granted, so setting up the activity triggers a permission request,
        // and that request must include both contacts permissions.
        ContactsListFragment fragment = start();
        Activity activity = controller.get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).containsAll(Arrays.asList(CONTACTS_PERMISSIONS)));

        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // Builds the reply the activity would get from the system dialog, with every permission
        // denied. It is delivered through the "@android:requestPermissions:" route that Activity
        // uses for permission results, under the request's own code.
        Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, denied);
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK, answer);
        // The system's permission dialog paused the list, which resumes when the dialog closes.
        controller.pause().resume();
        settle();

        ErrorView errorView = (ErrorView) fragment.binding.q;
        assertEquals(View.VISIBLE, errorView.getVisibility());
        assertEquals(View.GONE, recycler(fragment).getVisibility());
        // With NO_ID every shown TextView counts, so the error message and the button label come
        // back together.
        assertEquals(Arrays.asList("The app needs access to your contacts to show them", "Authorize"), texts(errorView, View.NO_ID));

        errorView.findViewById(R.id.retryButton).performClick();
        settle();
        ShadowActivity.PermissionsRequest again = shadowOf(activity).getLastRequestedPermission();
        // A new request object shows that the retry button asked again.
        assertTrue(again != request);
        shadowOf(app).grantPermissions(CONTACTS_PERMISSIONS);
        // A new int array is all zeros, and PERMISSION_GRANTED is 0, so this reply grants every
        // permission; the names extra from the first reply is reused.
        answer.putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[denied.length]);
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", again.requestCode, Activity.RESULT_OK, answer);
        settle();
        assertTrue(texts(recycler(fragment), R.id.labelLineContactItemView).contains("Bruno Zeller"));
    }

    @Test
    public void resumeWithoutKeypadNarrowsOnlyTheThreeLetterScrollBar() throws Exception {
        // No contacts are seeded, because only the scroll bar's configuration is under test.
        ContactsListFragment fragment = start(CONTACTS_PERMISSIONS);
        BriledorScrollBar scrollBar = (BriledorScrollBar) fragment.binding.o;

        scrollBar.setConfiguration(ScrollBarConfiguration.THREE_LETTERS);
        assertEquals(Arrays.asList("ABC", "DEF", "GHI", "JKL", "MNO", "PQR", "STU", "VWX", "YZ"), texts(scrollBar, View.NO_ID));
        // After a pause and resume, the three-letter bar of nine groups becomes a two-letter bar
        // with 13 labels; a bar already at two letters is left unchanged.
        controller.pause().resume();
        assertEquals(ScrollBarConfiguration.TWO_LETTERS, scrollBar.getConfiguration());
        assertEquals(13, texts(scrollBar, View.NO_ID).size());

        scrollBar.setConfiguration(ScrollBarConfiguration.TWO_LETTERS);
        controller.pause().resume();
        assertEquals(ScrollBarConfiguration.TWO_LETTERS, scrollBar.getConfiguration());
        assertEquals(13, texts(scrollBar, View.NO_ID).size());
    }

    private void seed(String... contacts) throws Exception {
        ContactsSeed.seed(folder, contacts);
    }

    private ContactsListFragment start(String... permissions) throws InterruptedException {
        shadowOf(app).grantPermissions(permissions);
        // setup() takes the activity through create, start and resume; the fragment is looked up
        // in its container only after settling.
        controller = Robolectric.buildActivity(ContactListActivity.class).setup();
        settle();
        ContactsListFragment fragment = (ContactsListFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.contactsListFragmentContainerView);
        assertNotNull(fragment);
        return fragment;
    }

    /** Lets the main looper run until the list's loader has stopped and nothing is left queued. */
    private void settle() throws InterruptedException {
        ContactsListFragment fragment = (ContactsListFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.contactsListFragmentContainerView);
        // Runs at least 10 passes and stops once 3 passes in a row found the loader stopped and
        // the looper idle, or after 300 passes. Each pass moves the looper on by 50 ms and sleeps
        // 20 ms for background work, so the cap is 15 s of looper time and 6 s of sleep. Reaching
        // the cap returns without failing.
        for (int quiet = 0, i = 0; (quiet < 3 || i < 10) && i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
            // A null fragment counts as not loading, so settle still idles the looper when no
            // fragment is found.
            boolean loading = fragment != null && fragment.viewModel.contactsLoader.started.get();
            quiet = loading || !shadowOf(Looper.getMainLooper()).isIdle() ? 0 : quiet + 1;
        }
    }

    private static RecyclerView recycler(ContactsListFragment fragment) {
        return (RecyclerView) fragment.binding.p;
    }

    private static View row(RecyclerView recycler, String name) {
        // Only the recycler's attached children are scanned, so a row scrolled out of view is not
        // found and the search ends in an AssertionError.
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View child = recycler.getChildAt(i);
            TextView label = child.findViewById(R.id.labelLineContactItemView);
            if (label != null && name.contentEquals(label.getText())) {
                return child;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** The shown texts under root, in drawing order; with an id, only the views of that id. */
    private static List<String> texts(View root, int id) {
        List<String> texts = new ArrayList<>();
        // A hidden view adds nothing, and neither do its children, whatever they hold.
        if (!root.isShown()) {
            return texts;
        }
        // Empty texts are skipped, and with an id only views of that id are collected, though the
        // walk still descends into every shown group.
        if (root instanceof TextView && (id == View.NO_ID || root.getId() == id) && ((TextView) root).getText().length() > 0) {
            texts.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return texts;
    }

    private void touch(BriledorScrollBar scrollBar, String label) throws InterruptedException {
        // The labels are the children of the scroll bar's first child, and each is treated as a
        // TextView.
        ViewGroup container = (ViewGroup) scrollBar.getChildAt(0);
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (label.contentEquals(((TextView) child).getText())) {
                int[] location = new int[2];
                child.getLocationOnScreen(location);
                long now = SystemClock.uptimeMillis();
                // Sends a single ACTION_DOWN at the label's centre, computed from its on-screen
                // position, to the label container; settle then lets the resulting scroll finish.
                MotionEvent event = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, location[0] + child.getWidth() / 2f, location[1] + child.getHeight() / 2f, 0);
                container.dispatchTouchEvent(event);
                settle();
                return;
            }
        }
        throw new AssertionError("no label " + label);
    }

    private int starred(String name) {
        try (Cursor cursor = app.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, new String[] {ContactsContract.Contacts.STARRED},
                ContactsContract.Contacts.DISPLAY_NAME + "=?", new String[] {name}, null)) {
            // Fails when no contact has that display name; if several match, only the first row is
            // read.
            assertTrue(cursor.moveToFirst());
            return cursor.getInt(0);
        }
    }
}
