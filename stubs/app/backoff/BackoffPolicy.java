// Stands in for Crashlytics' Settings: expiry time, session limits, feature flags and the on-demand upload rate and backoff.
package app.backoff;

import app.permissions.RetryCounter;

/**
 * Holds no settings version or cache duration, which Crashlytics' Settings also carries.
 */
public final class BackoffPolicy {
    public final long expiresAtMillis;
    public final RetryCounter sessionData;
    public final BackoffConfig featureFlags;
    public final double onDemandUploadRatePerMinute;
    public final double onDemandBackoffBase;
    public final int onDemandBackoffStepDurationSeconds;

    public BackoffPolicy(long expiresAtMillis, RetryCounter sessionData, BackoffConfig featureFlags, double onDemandUploadRatePerMinute, double onDemandBackoffBase, int onDemandBackoffStepDurationSeconds) {
        this.expiresAtMillis = expiresAtMillis;
        this.sessionData = sessionData;
        this.featureFlags = featureFlags;
        this.onDemandUploadRatePerMinute = onDemandUploadRatePerMinute;
        this.onDemandBackoffBase = onDemandBackoffBase;
        this.onDemandBackoffStepDurationSeconds = onDemandBackoffStepDurationSeconds;
    }
}
