// Stands in for coil's ImageLoader.enqueue: decodes a uri off the main thread, transforms it and shows it in the target.
package imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import imagerequest.ImageRequest;
import transformation.RoundedCornersTransformation;

public final class ImageLoader {
    private final Context context;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ImageLoader(Context context) {
        this.context = context;
    }

    public void enqueue(ImageRequest request) {
        if (!(request.data instanceof Uri) || request.target == null) {
            return;
        }
        executor.execute(() -> {
            Bitmap bitmap = null;
            try (InputStream input = context.getContentResolver().openInputStream((Uri) request.data)) {
                bitmap = input != null ? BitmapFactory.decodeStream(input) : null;
            } catch (Exception ignored) {
            }
            if (bitmap == null) {
                return;
            }
            for (Object transformation : request.transformations) {
                bitmap = ((RoundedCornersTransformation) transformation).transform(bitmap);
            }
            Bitmap result = bitmap;
            mainHandler.post(() -> request.target.setImageBitmap(result));
        });
    }
}
