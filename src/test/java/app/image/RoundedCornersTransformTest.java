/*
 * Checks RoundedCornersTransform with native graphics. The helper builds a source whose left half
 * is red and right half blue, wraps it in an ImageResult, and runs the suspend transform method to
 * completion with runBlocking to get the output bitmap. One test checks which corners a CornerSpec
 * clears. The other checks how the output is sized and cropped for a fixed size, a width only, and
 * the original size.
 */
package app.image;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import java.util.Collections;

import coil.decode.DataSource;
import coil.size.Dimension;
import coil.size.Size;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import pool.BitmapPool;
import request.ImageOptions;
import transform.CornerSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoundedCornersTransformTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** A source whose left half is red and right half blue. */
    private Bitmap transform(int width, int height, Size size, CornerSpec corners) throws Exception {
        Bitmap source = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // With a width of 100, columns 0 to 49 are red and 50 to 99 blue, since x < width / 2
        // decides the colour.
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) source.setPixel(x, y, x < width / 2 ? Color.RED : Color.BLUE);
        }
        ImageResult input = new ImageResult(new BitmapDrawable(app.getResources(), source), false, DataSource.DISK, null);
        RoundedCornersTransform transform = new RoundedCornersTransform(new ImageEngine() {}, input,
                new ImageOptions(app, Bitmap.Config.ARGB_8888, size, 1, true), Collections.singletonList(corners), new BitmapPool(), () -> app);
        // runBlocking supplies the continuation, so Java can call the suspend transform and wait
        // for its result.
        ImageResult output = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> transform.transform(scope, continuation));
        return ((BitmapDrawable) output.getDrawable()).getBitmap();
    }

    @Test
    public void transformClearsEachCornerByItsRadius() throws Exception {
        Bitmap bitmap = transform(100, 100, new Size(new Dimension.Pixels(100), new Dimension.Pixels(100)), new CornerSpec(30f, 0f, 0f, 30f));

        assertEquals(100, bitmap.getWidth());
        assertEquals(100, bitmap.getHeight());
        // Only the first and fourth radii are 30, and the cleared pixels are top-left (1, 1) and
        // bottom-right (98, 98), while the other two corners keep their colour. (30, 30) is the
        // centre of the top-left arc and stays red; (1, 1) lies about 41 pixels from it, beyond
        // the radius.
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(1, 1));
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(98, 98));
        assertEquals(Color.BLUE, bitmap.getPixel(98, 1));
        assertEquals(Color.RED, bitmap.getPixel(1, 98));
        assertEquals(Color.RED, bitmap.getPixel(30, 30));
    }

    @Test
    public void transformFillsTheSizeAndCropsTheCentre() throws Exception {
        // A 200 by 100 source filled into 100 by 100 keeps a scale of 1 and drops 50 columns on
        // each side. Output x 20 therefore reads source x 70 (red), and x 80 reads source x 130
        // (blue).
        Bitmap square = transform(200, 100, new Size(new Dimension.Pixels(100), new Dimension.Pixels(100)), new CornerSpec(0f));
        // With only a width of 50, the 2:1 aspect ratio gives a height of 25; Size.ORIGINAL leaves
        // the output at 200 by 100.
        Bitmap byWidth = transform(200, 100, new Size(new Dimension.Pixels(50), Dimension.Undefined.INSTANCE), new CornerSpec(0f));
        Bitmap original = transform(200, 100, Size.ORIGINAL, new CornerSpec(0f));

        assertEquals(100, square.getHeight());
        assertEquals(Color.RED, square.getPixel(20, 2));
        assertEquals(Color.BLUE, square.getPixel(80, 2));
        assertEquals(50, byWidth.getWidth());
        assertEquals(25, byWidth.getHeight());
        assertEquals(200, original.getWidth());
        assertEquals(100, original.getHeight());
    }
}
