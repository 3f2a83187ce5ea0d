// Stands in for Crashlytics' settings SessionData (the most custom exception events a session keeps).
package app.permissions;

public final class RetryCounter {
    public final int maxCustomExceptionEvents;

    public RetryCounter(int maxCustomExceptionEvents) {
        this.maxCustomExceptionEvents = maxCustomExceptionEvents;
    }
}
