/*
 * Checks what reaches the analytics event list that FirebaseAnalytics exposes through a_3: the two
 * events a contact list screen logs when it starts, and how ViewUtils.logAnalyticsEvent treats its
 * flag argument and a null context. Each test clears the shared list first, so the counts cover
 * only that test's own calls.
 */
package app.net.tls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.briledor.android.contacts.list.ContactListActivity;
import com.google.android.gms.internal.measurement.m1_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LogAnalyticsEventTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<m1_2> events = FirebaseAnalytics.getInstance(app).a_3.events;

    @Test
    public void listStartRecordsCreateThenResumeWithoutParameters() {
        events.clear();
        // setup() drives the activity through create, start and resume, and that yields exactly
        // two events, in this order.
        Robolectric.buildActivity(ContactListActivity.class).setup();
        assertEquals(2, events.size());
        assertEquals("list_create", events.get(0).name);
        assertEquals("list_resume", events.get(1).name);
        assertNull(events.get(1).origin);
        assertNull(events.get(1).params);
    }

    @Test
    public void packageNameIsKeptOnlyWithoutBit4AndBit8AndANullContextLogsNothing() {
        events.clear();
        // 240 has neither the 4 bit nor the 8 bit set, so the package name is kept; 244 and 248
        // are 240 with one of those bits added, and either bit drops the parameters. The
        // null-context call adds nothing, so four calls give three events.
        ViewUtils.logAnalyticsEvent(app, "start_app", "com.example.mail", 240);
        ViewUtils.logAnalyticsEvent(app, "no_key", "com.example.mail", 244);
        ViewUtils.logAnalyticsEvent(app, "no_value", "com.example.mail", 248);
        ViewUtils.logAnalyticsEvent(null, "dropped", "com.example.mail", 240);
        assertEquals(3, events.size());
        assertEquals("com.example.mail", events.get(0).params.getString("package_name"));
        assertNull(events.get(1).params);
        assertNull(events.get(2).params);
    }
}
