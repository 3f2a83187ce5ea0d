// Stands in for Crashlytics' Settings.SessionData (the maximum of custom exception events).
package permissions;

public final class SessionSettings {
    public SessionSettings(int maxCustomExceptionEvents) {
    }
}
