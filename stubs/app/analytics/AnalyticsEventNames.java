// Stands in for the analytics connector's table of event names it never forwards to listeners.
package app.analytics;

import w4.e_2;

public final class AnalyticsEventNames {
    public static final e_2 EXCLUDED = new e_2("_in", "_xa", "_xu", "_aq", "_aa", "_ai", "_ac", "campaign_details", "_ug",
            "_iapx", "_exp_set", "_exp_clear", "_exp_activate", "_exp_timeout", "_exp_expire");
}
