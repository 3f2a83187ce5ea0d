/*
 * Checks that the contact details screen, in a tablet-sized landscape configuration, shows a
 * seeded contact's photo in its header. The test registers the contacts provider and writes a 64
 * by 64 blue PNG into the cache directory. It seeds one contact line that names that file, grants
 * the contacts permissions, reads back a contact id and starts the details activity for it. It
 * then polls the header until it holds a bitmap, and checks that the header has no left padding
 * and that its centre pixel is the seeded blue.
 */
package app.contacts.details;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.ContactsContract;
import android.widget.ImageView;

import com.briledor.android.contacts.R;
import com.briledor.android.modules.contacts.ui.details.ContactDetailsActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

import device.provider.ContactsProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DetailsHeaderPhotoTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    @Config(qualifiers = "w1280dp-h800dp-xlarge-land")
    public void tabletHeaderShowsTheSeededPhoto() throws Exception {
        // The provider is registered under the contacts authority before seeding, so the content
        // resolver calls below reach it.
        Robolectric.buildContentProvider(ContactsProvider.class).create(ContactsContract.AUTHORITY);
        Bitmap photo = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        // The seed line below names this file, ada.png, in its last field.
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "ada.png"))) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File seed = new File(app.getCacheDir(), "contacts.txt");
        Files.write(seed.toPath(), "Ada Lovelace;;;;;0;;ada.png".getBytes());
        ContactsProvider.seed(app.getContentResolver(), seed);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        long contactId;
        // Takes the id of the first row the provider returns; the result of moveToFirst is not
        // checked, so an empty cursor would throw on getLong.
        try (Cursor cursor = app.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, new String[]{ContactsContract.Contacts._ID}, null, null, null)) {
            cursor.moveToFirst();
            contactId = cursor.getLong(0);
        }

        // setClass makes the intent explicit, so it is delivered by class; the activity receives
        // the id in the "contactId" extra.
        Intent intent = new Intent("com.briledor.android.contacts.START_CONTACT_DETAILS").putExtra("contactId", contactId).setClass(app, ContactDetailsActivity.class);
        ContactDetailsActivity activity = Robolectric.buildActivity(ContactDetailsActivity.class, intent).setup().get();
        ImageView header = null;
        // The photo is decoded off the main thread, so the header is looked at until it shows.
        for (long end = System.currentTimeMillis() + 60_000; System.currentTimeMillis() < end; ) {
            // Each pass moves the paused main looper on by 100 ms and sleeps 50 ms of real time so
            // background work can progress; the loop gives up after 60 seconds of wall time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            header = activity.findViewById(R.id.photoContactDetailsImageView);
            if (header != null && header.getDrawable() instanceof BitmapDrawable) break;
        }

        // If the loop ran out of time, header is null or holds no BitmapDrawable, and this line
        // throws instead of reaching the assertions.
        Bitmap shown = ((BitmapDrawable) header.getDrawable()).getBitmap();
        assertEquals(0, header.getPaddingLeft());
        // Reads the centre pixel of whatever size the shown bitmap was scaled to and compares it
        // with the seeded colour.
        assertEquals(Color.BLUE, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }
}
