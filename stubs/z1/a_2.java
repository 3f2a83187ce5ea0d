// Stands in for coil's Coil.imageLoader(context) (a).
package z1;

import android.content.Context;

import app.imageloader.ImageLoader;

public final class a_2 {
    public static ImageLoader a(Context context) {
        return app.imageloader.Coil.imageLoader(context);
    }
}
