// Stands in for Crashlytics' StackTraceTrimmingStrategy (trims repeated frames from a stack trace).
package app.reset;

public interface Resettable {
    StackTraceElement[] collapseStackTrace(StackTraceElement[] stackTrace);
}
