// Stands in for play-services' DynamiteModule.VersionPolicy.IVersions (local and remote module versions).
package permissions;

import android.content.Context;

public interface PermissionChecker {
    int checkPermission(Context context, String moduleId);

    int checkPermissionOrWrite(Context context, String moduleId, boolean forceStaging);
}
