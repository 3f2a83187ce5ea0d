// Stands in for androidx.core.content.ContextCompat (c = checkSelfPermission).
package x4;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class b_2 {
    public static int c(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
