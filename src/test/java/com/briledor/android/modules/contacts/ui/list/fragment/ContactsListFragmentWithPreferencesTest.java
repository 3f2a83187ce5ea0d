/*
 * Robolectric test checking that the contacts list applies the launcher's display settings again
 * on each resume. The contacts and launcher-preference providers are registered and three contacts
 * are seeded on two accounts. The list is then read before and after the preferences are changed
 * while the activity is paused. settle() pumps the main looper until the fragment's loader is
 * quiet, and rows() and the scroll bar labels report what is on screen.
 */
package com.briledor.android.modules.contacts.ui.list.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import com.briledor.android.contacts.R;
import com.briledor.android.contacts.list.ContactListActivity;
import com.briledor.android.library.components.scrollbar.BriledorScrollBar;

import app.widgets.ScrollItem;
import device.provider.ContactsProvider;
import device.provider.ContactsSeed;
import device.provider.LauncherPreferencesProvider;

/**
 * rows() only reads rows attached to the RecyclerView, so the large landscape screen configured
 * here has to be big enough to lay out every expected row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land")
public class ContactsListFragmentWithPreferencesTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void eachResumeAppliesTheLauncherNameOrderAndDisplayedAccounts() throws Exception {
        Robolectric.buildContentProvider(ContactsProvider.class).create(ContactsContract.AUTHORITY);
        Robolectric.buildContentProvider(LauncherPreferencesProvider.class).create(LauncherPreferencesProvider.AUTHORITY);
        ContactsSeed.seed(folder,
                "Anne Martin; ; ; ; ; 0; com.google,me@gmail.com",
                "Yves Aubert; ; ; ; ; 0; com.google,me@gmail.com",
                "Claire Dubois; ; ; ; ; 0; com.example.work,work@company.com");
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        ActivityController<ContactListActivity> controller = Robolectric.buildActivity(ContactListActivity.class).setup();
        ContactsListFragmentWithPreferences fragment = (ContactsListFragmentWithPreferences) controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.contactsListFragmentContainerView);
        settle(fragment);

        // With no preference set, rows from both accounts and the two service contacts are all
        // shown, sorted by display name.
        assertEquals(Arrays.asList("Anne Martin", "Briledor commercial service", "Briledor technical service", "Claire Dubois", "Yves Aubert"), rows(fragment));

        // The preferences change while the activity is paused, so the resume alone has to pick up
        // the new name order and the single displayed account.
        controller.pause();
        // The account is given as name then type, joined by a colon; the seed lines above give it
        // as type then name, joined by a comma.
        LauncherPreferencesProvider.seed(app.getContentResolver(), LauncherPreferencesProvider.LAST_NAME_FIRST, "me@gmail.com:com.google");
        controller.resume();
        settle(fragment);

        // Only the two contacts on the chosen account remain, now shown last name first. The other
        // account's contact and the service contacts are no longer listed.
        assertEquals(Arrays.asList("Aubert, Yves", "Martin, Anne"), rows(fragment));
        List<String> labels = new ArrayList<>();
        for (ScrollItem item : ((BriledorScrollBar) fragment.binding.o).letters) {
            labels.add(fragment.createLabel(app, item));
        }
        // The first scroll item's label differs from the rest, which are the row names in lower
        // case.
        assertEquals(Arrays.asList("Aa", "aubert, yves", "martin, anne"), labels);
    }

    /** Lets the main looper run until the list's loader has stopped and nothing is left queued. */
    private static void settle(ContactsListFragmentWithPreferences fragment) throws InterruptedException {
        // The loop runs at least 10 passes, stops once three passes in a row are quiet, and gives
        // up after 300. For example, if loading ends at pass 4, passes 4 to 6 are quiet, but the
        // loop still runs until pass 10.
        for (int quiet = 0, i = 0; (quiet < 3 || i < 10) && i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The real sleep lets background loader threads make progress, because idling the
            // looper only advances the looper's own clock.
            Thread.sleep(20);
            boolean loading = fragment.viewModel.contactsLoader.started.get();
            // Any pass where the loader is started or the looper still has queued work resets the
            // quiet count to zero.
            quiet = loading || !shadowOf(Looper.getMainLooper()).isIdle() ? 0 : quiet + 1;
        }
    }

    private static List<String> rows(ContactsListFragmentWithPreferences fragment) {
        RecyclerView recycler = (RecyclerView) fragment.binding.p;
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View child = recycler.getChildAt(i);
            TextView label = child.findViewById(R.id.labelLineContactItemView);
            if (label != null) {
                rows.add(label.getText().toString());
            }
        }
        return rows;
    }
}
