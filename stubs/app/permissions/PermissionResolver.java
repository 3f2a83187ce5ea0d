// Stands in for play-services' DynamiteModule.VersionPolicy: selects a module from its local and remote versions.
package app.permissions;

import android.content.Context;

import permissions.PermissionChecker;

public interface PermissionResolver {
    PermissionResult resolveAccountData(Context context, String name, PermissionChecker permissionChecker);
}
