// Stands in for Crashlytics' Settings (expiry, session data, feature flags and on-demand upload limits).
package settings;

import permissions.SessionSettings;

public final class AppSettings {
    public AppSettings(long expiresAtMillis, SessionSettings session, FeatureFlags featureFlags,
                       double onDemandUploadRatePerMinute, double onDemandBackoffBase,
                       int onDemandBackoffStepDurationSeconds) {
    }
}
