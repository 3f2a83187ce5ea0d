// Stands in for play-services' DynamiteModule version lookups; no dynamite module is installed here, so both versions are 0.
package permissions;

import android.content.Context;

public final class PermissionUtils {
    public static int checkPermission(Context context, String moduleId) {
        return 0;
    }

    public static int checkPermissionOrWrite(Context context, String moduleId, boolean forceStaging) {
        return 0;
    }
}
