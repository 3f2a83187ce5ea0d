// Stands in for coil's Coil.imageLoader(context) (a): the application's one image loader, built on first use.
package app.imageloader;

import android.content.Context;

import coil.memory.MemoryCache;
import kotlin.LazyKt;
import okhttp3.OkHttpClient;
import request.DefaultRequestOptions;

public final class a_2 {
    private static Context application;
    private static h_2 loader;

    public static synchronized h_2 a(Context context) {
        Context app = context.getApplicationContext();
        if (app != application) {
            application = app;
            loader = new RealImageLoader(app, new DefaultRequestOptions(), LazyKt.lazy(() -> new MemoryCache.Builder(app).build()),
                    LazyKt.lazyOf(null), LazyKt.lazy(OkHttpClient::new), new ComponentRegistry(), new util.EventListenerFactory() {});
        }
        return loader;
    }
}
