/*
 * Checks how the show-or-create activity reacts when its contact lookup fails: it shows the
 * generic error toast, finishes, and shows no dialog. The failure is prepared by leaving a
 * contacts2.db with no tables at version 1 before the contacts provider is created. The activity
 * is then started with a tel: URI.
 */
package app.contacts.showorcreate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;

import com.briledor.android.contacts.R;
import com.briledor.android.contacts.utils.ShowOrCreateContactActivity;

import device.MainLooper;
import device.provider.ContactsProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContactLookupCallbackTest {
    @Test
    public void aFailedLookupShowsTheGenericErrorAndClosesWithoutADialog() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // Opened, given version 1 and closed before the provider is built; the test relies on this
        // empty database to make the activity's lookup fail.
        try (SQLiteDatabase tableless = app.openOrCreateDatabase("contacts2.db", 0, null)) {
            tableless.setVersion(1);
        }
        Robolectric.buildContentProvider(ContactsProvider.class).create(ContactsContract.AUTHORITY);
        // The tel:123 URI gives the activity a phone number to look up.
        Intent intent = new Intent("com.android.contacts.action.SHOW_OR_CREATE_CONTACT", Uri.parse("tel:123")).setClass(app, ShowOrCreateContactActivity.class);
        ShowOrCreateContactActivity activity = Robolectric.buildActivity(ShowOrCreateContactActivity.class, intent).setup().get();
        // The callback runs off the main thread: it calls finish() there and hands the toast to
        // the main looper, so the wait lasts until both have happened.
        MainLooper.runUntil(() -> activity.isFinishing() && ShadowToast.getTextOfLatestToast() != null, 500);
        // The toast text and the finishing state are checked only after the wait, so the order in
        // which the callback produced them does not matter.
        assertEquals(activity.getString(R.string.contacts_generic_error), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
