// Stands in for play-services' DynamiteModule.VersionPolicy.SelectionResult (local version, remote version, selection).
package results;

public final class ResultCode {
    public int read;
    public int write;
    public int access;
}
