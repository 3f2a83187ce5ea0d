// Stands in for androidx.core.content.ContextCompat.checkSelfPermission.
package app.permissions;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class PermissionUtils {
    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
