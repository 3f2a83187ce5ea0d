// Stands in for coil's Coil.imageLoader(context): one loader for the app.
package imageloader;

import android.content.Context;

public final class ImageLoaderProvider {
    private static ImageLoader loader;

    public static synchronized ImageLoader get(Context context) {
        if (loader == null) {
            loader = new ImageLoader(context.getApplicationContext());
        }
        return loader;
    }
}
