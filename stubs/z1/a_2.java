// Stands in for coil's Coil.imageLoader(context) (a).
package z1;

import android.content.Context;

import app.imageloader.h_2;

public final class a_2 {
    public static h_2 a(Context context) {
        return app.imageloader.a_2.a(context);
    }
}
