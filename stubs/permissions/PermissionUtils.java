// Stands in for play-services' DynamiteModule version lookups: the local version from the module's descriptor class, the remote one from Play services' provider; 0 where there is none.
package permissions;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public final class PermissionUtils {
    public static int checkPermission(Context context, String moduleId) {
        try {
            return context.getClassLoader().loadClass("com.google.android.gms.dynamite.descriptors." + moduleId + ".ModuleDescriptor")
                    .getDeclaredField("MODULE_VERSION").getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    public static int checkPermissionOrWrite(Context context, String moduleId, boolean forceStaging) {
        Uri uri = Uri.parse("content://com.google.android.gms.chimera/" + (forceStaging ? "api_force_staging" : "api") + "/" + moduleId);
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }
}
