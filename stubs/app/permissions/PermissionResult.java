// Stands in for play-services' DynamiteModule.VersionPolicy.SelectionResult (local version, remote version, selection).
package app.permissions;

public final class PermissionResult {
    public int permission;
    public int permissionOrWrite;
    public int comparison;
}
