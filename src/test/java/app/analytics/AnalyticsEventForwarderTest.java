/*
 * Checks two forwarders that share one recording listener: kind 0 passes on only watched event
 * names, and kind 1 passes on origin events with their time and params, as seen in the ids and
 * bundles the listener records.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.b4_2;
import com.google.firebase.analytics.connector.AnalyticsConnector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsEventForwarderTest {
    @Test
    public void watchedNamesGoOutAsMessage2AndOriginEventsAsMessage3LessTheExcluded() {
        // The lambda below records every id and bundle it receives, in call order.
        List<Integer> ids = new ArrayList<>();
        List<Bundle> bundles = new ArrayList<>();
        b4_2 listener = new b4_2((AnalyticsConnector.AnalyticsConnectorListener) (id, extras) -> {
            ids.add(id);
            bundles.add(extras);
        }, 0, null);
        // Only "_e" and "list_create" are watched, so the later "_s" call sends nothing.
        AnalyticsEventForwarder names = new AnalyticsEventForwarder(0, new b4_2(new HashSet<>(Arrays.asList("_e", "list_create")), 0, listener));
        names.a(1L, null, "app", "_e");
        names.a(1L, null, "app", "list_create");
        names.a(1L, null, "app", "_s");
        AnalyticsEventForwarder events = new AnalyticsEventForwarder(1, new i6.c_2(listener));
        Bundle params = new Bundle();
        // Of these three calls, only the first reaches the listener; the null-origin call and the
        // "_ac" call are dropped.
        events.a(1700L, params, "app", "list_resume");
        events.a(1700L, params, null, "list_resume");
        events.a(1700L, params, "app", "_ac");

        // Two watched-name messages (2), then one origin event (3).
        assertEquals(Arrays.asList(2, 2, 3), ids);
        // The "_e" name comes out as "user_engagement".
        assertEquals("user_engagement", bundles.get(0).getString("events"));
        assertEquals("list_create", bundles.get(1).getString("events"));
        assertEquals("list_resume", bundles.get(2).getString("name"));
        assertEquals(1700L, bundles.get(2).getLong("timestampInMillis"));
        // The caller's Bundle instance is passed through, not a copy.
        assertSame(params, bundles.get(2).getBundle("params"));
    }
}
