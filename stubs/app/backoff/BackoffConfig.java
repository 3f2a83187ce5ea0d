// Stands in for Crashlytics' settings FeatureFlags (collect reports, collect ANRs, collect build ids).
package app.backoff;

public final class BackoffConfig {
    public final boolean collectReports;
    public final boolean collectAnrs;

    public BackoffConfig(boolean collectReports, boolean collectAnrs, boolean collectBuildIds) {
        this.collectReports = collectReports;
        this.collectAnrs = collectAnrs;
    }
}
