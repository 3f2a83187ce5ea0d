// Stands in for coil's Coil.imageLoader(context): the application's one image loader, built on first use.
package app.imageloader;

import android.content.Context;

import coil.memory.MemoryCache;
import kotlin.LazyKt;
import okhttp3.OkHttpClient;
import request.DefaultRequestOptions;

public final class Coil {
    private static Context application;
    private static ImageLoader loader;

    public static synchronized ImageLoader imageLoader(Context context) {
        Context app = context.getApplicationContext();
        // Unlike coil, ignores an ImageLoaderFactory application and rebuilds the loader whenever
        // the application context changes.
        if (app != application) {
            application = app;
            loader = new RealImageLoader(app, new DefaultRequestOptions(), LazyKt.lazy(() -> new MemoryCache.Builder(app).build()),
                    LazyKt.lazyOf(null), LazyKt.lazy(OkHttpClient::new), new ComponentRegistry(), new util.EventListenerFactory() {});
        }
        return loader;
    }
}
