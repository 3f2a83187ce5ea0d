/*
 * Forwards logged analytics events to one of two sinks, chosen by the kind code fixed at
 * construction. Kind 0 forwards only event names found in the target's set and sends the mapped
 * name under "events". Every other kind forwards events that carry an origin and whose name is not
 * in the excluded set, sending the name, timestamp and parameters.
 */
package app.analytics;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.b4_2;

import java.util.HashSet;

import u3.u1_2;
import u3.v1_2;

import w4.e_2;

public final class AnalyticsEventForwarder implements v1_2 {
    public final int kind;
    public final Object target;

    public AnalyticsEventForwarder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void a(long timestampMillis, Bundle bundle, String origin, String name) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                b4_2 measurement = (b4_2) target;
                // Names that are not in the set are dropped without any call.
                if (((HashSet) measurement.o).contains(name)) {
                    Bundle eventsBundle = new Bundle();
                    e_2 excluded = AnalyticsEventNames.EXCLUDED;
                    String mappedName = u1_2.c(name, u1_2.c, u1_2.a);
                    // When the mapping returns null, the raw event name is sent instead.
                    if (mappedName == null) {
                        mappedName = name;
                    }
                    eventsBundle.putString("events", mappedName);
                    ((b4_2) measurement.p).F(2, eventsBundle);
                    return;
                }
                return;
            default:
                // A null origin or an excluded name drops the event. The caller's bundle is nested
                // unchanged under "params".
                if (origin != null && !AnalyticsEventNames.EXCLUDED.contains(name)) {
                    Bundle eventBundle = new Bundle();
                    eventBundle.putString("name", name);
                    eventBundle.putLong("timestampInMillis", timestampMillis);
                    eventBundle.putBundle("params", bundle);
                    ((b4_2) ((i6.c_2) target).o).F(3, eventBundle);
                    return;
                }
                return;
        }
    }
}
