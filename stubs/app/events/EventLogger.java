// Stands in for the event callbacks of the analytics and datatransport parts merged into ContactLauncher (events, log codes, the clock).
package app.events;

public interface EventLogger {
    void onEvent(String name, long value);

    void onLog(int code, Object value);

    long elapsedRealtime();
}
