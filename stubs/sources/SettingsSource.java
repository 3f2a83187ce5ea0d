// Stands in for Crashlytics' StackTraceTrimmingStrategy (getTrimmedStackTrace).
package sources;

public interface SettingsSource {
    StackTraceElement[] trimStackTrace(StackTraceElement[] elements);
}
