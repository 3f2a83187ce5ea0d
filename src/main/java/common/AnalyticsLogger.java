/*
 * Forwards an analytics event, unchanged, to ViewUtils.logAnalyticsEvent, which does all the work.
 */
package common;

import android.content.Context;

import app.net.tls.ViewUtils;

/**
 * Logs an analytics event; see ViewUtils.logAnalyticsEvent.
 */
public final class AnalyticsLogger {
    public static void logEvent(Context context, String eventName, String value, int flags) {
        ViewUtils.logAnalyticsEvent(context, eventName, value, flags);
    }
}
