// Stands in for Crashlytics' Settings (expiry, session data, feature flags and on-demand upload limits).
package settings;

import permissions.SessionSettings;

public final class AppSettings {
    public final long expiresAtMillis;
    public final SessionSettings session;
    public final FeatureFlags featureFlags;
    public final double onDemandUploadRatePerMinute;
    public final double onDemandBackoffBase;
    public final int onDemandBackoffStepDurationSeconds;

    public AppSettings(long expiresAtMillis, SessionSettings session, FeatureFlags featureFlags,
                       double onDemandUploadRatePerMinute, double onDemandBackoffBase,
                       int onDemandBackoffStepDurationSeconds) {
        this.expiresAtMillis = expiresAtMillis;
        this.session = session;
        this.featureFlags = featureFlags;
        this.onDemandUploadRatePerMinute = onDemandUploadRatePerMinute;
        this.onDemandBackoffBase = onDemandBackoffBase;
        this.onDemandBackoffStepDurationSeconds = onDemandBackoffStepDurationSeconds;
    }
}
