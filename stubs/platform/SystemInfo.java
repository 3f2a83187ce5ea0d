// Stands in for Crashlytics' CurrentTimeProvider.
package platform;

public interface SystemInfo {
    long currentTimeMillis();
}
