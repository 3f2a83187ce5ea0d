/*
 * Tests RealImageLoader against the contacts provider and files in the cache directory. setUp
 * builds a loader with an IO dispatcher, a magenta error drawable and a memory cache. execute runs
 * one request to completion through runBlocking, and photo and seededPhotoUri produce file and
 * provider URIs for 40 by 20 single-colour PNGs. The tests cover decoding both URI kinds, the
 * error result for null data and for a missing file, how a transformation enters the memory cache
 * key, and that disposing an enqueued request keeps its image off its view.
 */
package app.imageloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Collections;

import coil.decode.DataSource;
import coil.request.NullRequestDataException;
import device.MainLooper;
import device.provider.ContactsProvider;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import request.DefaultRequestOptions;
import request.ErrorResult;
import request.ImageRequestBuilder;
import request.ImageResult;
import request.RequestDisposable;
import request.SuccessResult;
import transform.CornerSpec;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RealImageLoaderTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept as a field so the error test can check identity with assertSame, not just an equal
     * colour.
     */
    private final ColorDrawable error = new ColorDrawable(Color.MAGENTA);
    private RealImageLoader loader;

    @Before
    public void setUp() {
        Robolectric.buildContentProvider(ContactsProvider.class).create(ContactsContract.AUTHORITY);
        // The request defaults carry the IO dispatcher and the error drawable that failed requests
        // return.
        loader = new RealImageLoader(app, new DefaultRequestOptions(Dispatchers.getIO(), error),
                LazyKt.lazyOf(new coil.memory.MemoryCache.Builder(app).build()), LazyKt.lazyOf(null), LazyKt.lazyOf(null),
                new ComponentRegistry(), new util.EventListenerFactory() {});
    }

    private File photo(int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // createTempFile gives each photo its own name, so several photos in one test do not
        // overwrite each other.
        File file = File.createTempFile("photo", ".png", app.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private Uri seededPhotoUri(File photo) throws Exception {
        // The seed file is rewritten on each call and names the photo by absolute path in its last
        // field; the PHOTO_URI of the first contact row is then parsed and returned.
        File seed = new File(app.getCacheDir(), "contacts.txt");
        Files.write(seed.toPath(), ("Ada Lovelace;;;;;0;;" + photo.getAbsolutePath()).getBytes());
        ContactsProvider.seed(app.getContentResolver(), seed);
        try (Cursor cursor = app.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
                new String[]{ContactsContract.Contacts.PHOTO_URI}, null, null, null)) {
            cursor.moveToFirst();
            return Uri.parse(cursor.getString(0));
        }
    }

    private ImageResult execute(Object data, CornerSpec... corners) throws Exception {
        ImageRequestBuilder builder = new ImageRequestBuilder(app);
        builder.data = data;
        // With no corners the list is empty, so the request carries no transformation.
        builder.transformations = java.util.Arrays.asList(corners);
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> loader.execute(builder.build(), continuation));
    }

    private static int pixel(ImageResult result, int x, int y) {
        // Throws ClassCastException when the result's drawable is not a BitmapDrawable, as with
        // the error ColorDrawable.
        return ((BitmapDrawable) result.getDrawable()).getBitmap().getPixel(x, y);
    }

    @Test
    public void executeDecodesContentAndFileUris() throws Exception {
        File photo = photo(Color.RED);
        ImageResult content = execute(seededPhotoUri(photo));
        ImageResult file = execute(Uri.fromFile(photo(Color.BLUE)));

        assertTrue(content instanceof SuccessResult);
        assertEquals(40, ((BitmapDrawable) content.getDrawable()).getBitmap().getWidth());
        // (20, 10) is the centre of the 40 by 20 photo, and the width of 40 shows the bitmap kept
        // its size.
        assertEquals(Color.RED, pixel(content, 20, 10));
        assertTrue(file instanceof SuccessResult);
        assertEquals(Color.BLUE, pixel(file, 20, 10));
        assertEquals(DataSource.DISK, ((SuccessResult) file).getDataSource());
    }

    @Test
    public void executeGivesTheErrorDrawableForNullDataOrAMissingFile() throws Exception {
        // Both failures return the same error drawable instance and differ only in the throwable
        // their ErrorResult holds.
        ImageResult nullData = execute(null);
        ImageResult missing = execute(Uri.fromFile(new File(app.getCacheDir(), "missing.png")));

        assertSame(error, nullData.getDrawable());
        assertTrue(((ErrorResult) nullData).getThrowable() instanceof NullRequestDataException);
        assertSame(error, missing.getDrawable());
        assertTrue(((ErrorResult) missing).getThrowable() instanceof FileNotFoundException);
    }

    @Test
    public void memoryCacheKeyTellsRoundedFromPlainLoadsOfOneUri() throws Exception {
        Uri uri = seededPhotoUri(photo(Color.GREEN));
        // CornerSpec(4f) expands to four radii of 4.0, which the key shows as the class name plus
        // "-4.0,4.0,4.0,4.0" under transformation index 0.
        SuccessResult rounded = (SuccessResult) execute(uri, new CornerSpec(4f));
        SuccessResult again = (SuccessResult) execute(uri, new CornerSpec(4f));
        SuccessResult plain = (SuccessResult) execute(uri);

        assertEquals(uri.toString(), rounded.getMemoryCacheKey().getKey());
        assertEquals(CornerSpec.class.getName() + "-4.0,4.0,4.0,4.0", rounded.getMemoryCacheKey().getExtras().get("coil#transformation_0"));
        // The identical second request is answered from the memory cache under an equal key.
        assertEquals(DataSource.MEMORY_CACHE, again.getDataSource());
        assertEquals(rounded.getMemoryCacheKey(), again.getMemoryCacheKey());
        // The plain load's key has no extras, so it does not match the rounded entry and is not
        // served from memory; its corner pixel stays green while the rounded one is transparent.
        assertEquals(Collections.emptyMap(), plain.getMemoryCacheKey().getExtras());
        assertNotEquals(DataSource.MEMORY_CACHE, plain.getDataSource());
        assertEquals(Color.TRANSPARENT, pixel(again, 0, 0));
        assertEquals(Color.GREEN, pixel(plain, 0, 0));
    }

    @Test
    public void disposingAnEnqueuedRequestKeepsItsImageOffTheView() throws Exception {
        Uri uri = Uri.fromFile(photo(Color.RED));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout layout = new LinearLayout(activity);
        ImageView disposed = new ImageView(activity);
        ImageView kept = new ImageView(activity);
        layout.addView(disposed, 40, 20);
        layout.addView(kept, 40, 20);
        activity.setContentView(layout);
        // Waits until the views are attached to the window before any request targets them.
        MainLooper.runUntil(() -> kept.isAttachedToWindow(), 50);

        ImageRequestBuilder first = new ImageRequestBuilder(activity);
        first.data = uri;
        RequestDisposable disposable = loader.enqueue(first.target(disposed).build());
        // Disposed right after enqueueing; the kept view's request for the same URI is what the
        // test waits on to know loading has finished.
        disposable.dispose();
        ImageRequestBuilder second = new ImageRequestBuilder(activity);
        second.data = uri;
        loader.enqueue(second.target(kept).build());
        MainLooper.runUntil(() -> kept.getDrawable() != null, 300);
        // The disposed view is checked only after the kept one has its drawable and after
        // MainLooper.advance, so any delivery to it would already have landed.
        MainLooper.advance(3);

        assertTrue(kept.getDrawable() instanceof BitmapDrawable);
        assertNull(disposed.getDrawable());
    }
}
