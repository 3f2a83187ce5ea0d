// Stands in for androidx.core.content.ContextCompat.checkSelfPermission; hands on to androidx.core.
package app.compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class ResourcesCompat {
    public static int c(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
