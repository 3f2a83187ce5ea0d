// Stands in for Crashlytics' Settings.FeatureFlagData.
package settings;

public final class FeatureFlags {
    public FeatureFlags(boolean collectReports, boolean collectAnrs, boolean collectBuildIds) {
    }
}
