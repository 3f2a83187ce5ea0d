// Stands in for play-services' DynamiteModule.VersionPolicy (selectModule).
package permissions;

import android.content.Context;

import results.ResultCode;

public interface ResultListener {
    ResultCode resolveAccess(Context context, String moduleId, PermissionChecker versions);
}
