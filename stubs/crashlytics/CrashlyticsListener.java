// Stands in for Crashlytics' AnalyticsEventLogger (the logEvent for Crashlytics' own events).
package crashlytics;

import android.os.Bundle;

public interface CrashlyticsListener {
    void logCrashlyticsEvent(Bundle params);
}
