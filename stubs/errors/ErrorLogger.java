// Stands in for Crashlytics' non-fatal report (recordException): prints the throwable.
package errors;

public final class ErrorLogger {
    public static void record(Throwable throwable) {
        throwable.printStackTrace();
    }
}
