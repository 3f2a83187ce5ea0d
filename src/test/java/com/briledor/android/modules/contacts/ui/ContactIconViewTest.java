/*
 * Checks that a contact list row shows a seeded photo cropped with rounded corners, and the
 * initials when a contact has no photo. The test seeds a red PNG and a two-line contacts file into
 * the cache directory, then opens the contact list. It polls until the photo appears, since
 * decoding runs off the main thread. The recursive rows helper collects every ContactLineItemView
 * under the window's decor view. The icon helper then picks a row by primary display name.
 */
package com.briledor.android.modules.contacts.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.contacts2.ContactLineItemView;
import com.briledor.android.contacts.list.ContactListActivity;
import device.provider.ContactsProvider;
import device.provider.LauncherPreferencesProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode is needed so the PNG is really encoded and decoded and its pixels can be
 * read back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContactIconViewTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * A depth-first walk that also looks inside each matching row, in case rows nest further row
     * views.
     */
    private static void rows(View view, List<ContactLineItemView> rows) {
        if (view instanceof ContactLineItemView) rows.add((ContactLineItemView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) rows(((ViewGroup) view).getChildAt(i), rows);
        }
    }

    private static ContactIconView icon(List<ContactLineItemView> rows, String name) {
        for (ContactLineItemView row : rows) {
            // Matches the primary display name exactly. A missing name fails with an
            // AssertionError naming it.
            if (name.equals(row.contact.names.getDisplayNamePrimary())) return (ContactIconView) row.binding.p;
        }
        throw new AssertionError("no row for " + name);
    }

    @Test
    public void listRowShowsTheSeededPhotoWithRoundedCornersAndOtherwiseTheLetter() throws Exception {
        Robolectric.buildContentProvider(ContactsProvider.class).create(ContactsContract.AUTHORITY);
        Robolectric.buildContentProvider(LauncherPreferencesProvider.class).create(LauncherPreferencesProvider.AUTHORITY);
        Bitmap photo = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        File image = new File(app.getCacheDir(), "ada.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File seed = new File(app.getCacheDir(), "contacts.txt");
        // The first contact refers to the PNG written above, and the second has no image field
        // value.
        Files.write(seed.toPath(), ("Ada Lovelace;;;;;0;;ada.png\nBob Stone;;;;;0;;").getBytes());
        ContactsProvider.seed(app.getContentResolver(), seed);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);

        ContactListActivity activity = Robolectric.buildActivity(ContactListActivity.class).setup().get();
        List<ContactLineItemView> rows = new ArrayList<>();
        Drawable drawable = null;
        // The photo is decoded off the main thread, so the rows are looked at until it shows.
        for (long end = System.currentTimeMillis() + 60_000; !(drawable instanceof BitmapDrawable) && System.currentTimeMillis() < end; ) {
            // Each round runs 100 ms of main-looper time and sleeps 50 ms for the background
            // decode. It then walks the view tree again, because rows can be recreated or rebound
            // between rounds. The loop ends once the photo's drawable is a BitmapDrawable or after
            // 60 seconds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            rows.clear();
            rows(activity.getWindow().getDecorView(), rows);
            if (!rows.isEmpty()) drawable = icon(rows, "Ada Lovelace").imageView.getDrawable();
        }

        ContactIconView ada = icon(rows, "Ada Lovelace");
        Bitmap shown = ((BitmapDrawable) drawable).getBitmap();
        assertEquals(View.VISIBLE, ada.imageView.getVisibility());
        // The shown bitmap's width equals the image view's width rather than the 96 px source, so
        // the photo is rendered at view size.
        assertEquals(ada.imageView.getWidth(), shown.getWidth());
        // A transparent top-left pixel shows the corner was cut away by the rounding.
        assertEquals(Color.TRANSPARENT, shown.getPixel(0, 0));
        int centre = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        // The centre pixel must be fully opaque and strongly red with almost no green, which
        // leaves room for small changes from scaling without letting another colour pass.
        assertTrue(Color.alpha(centre) == 255 && Color.red(centre) > 240 && Color.green(centre) < 16);
        ContactIconView bob = icon(rows, "Bob Stone");
        assertEquals(View.VISIBLE, bob.textView.getVisibility());
        // Without a photo, the text view shows the first letters of the two name words, and the
        // image view is not visible.
        assertEquals("BS", bob.textView.getText().toString());
        assertTrue(bob.imageView.getVisibility() != View.VISIBLE);
    }
}
