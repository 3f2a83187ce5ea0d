package app.contacts.showorcreate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.briledor.android.contacts.R;
import com.briledor.android.contacts.utils.ShowOrCreateContactActivity;

import h8.f;
import h8.g;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContactLookupCallbackTest {
    @Test
    public void aFailedLookupShowsTheGenericErrorAndClosesWithoutADialog() {
        Intent intent = new Intent("com.android.contacts.action.SHOW_OR_CREATE_CONTACT", Uri.parse("tel:123"));
        ShowOrCreateContactActivity activity = Robolectric.buildActivity(ShowOrCreateContactActivity.class, intent).get();
        new ContactLookupCallback(activity, 1).invoke(new g(new f(new IllegalStateException("provider gone"))));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.contacts_generic_error), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
