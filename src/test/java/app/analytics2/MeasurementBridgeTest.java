package app.analytics2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.e1_2;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MeasurementBridgeTest {
    private final e1_2 client = new e1_2();
    private final MeasurementBridge bridge = new MeasurementBridge(client);

    @Test
    public void callsReachTheClientWithTheirArgumentsAndReturnItsAnswers() {
        Bundle params = new Bundle();
        bridge.logEvent("fcm", "_nr", params);
        assertEquals("fcm", client.events.get(0).origin);
        assertEquals("_nr", client.events.get(0).name);
        assertSame(params, client.events.get(0).params);

        Bundle value = new Bundle();
        value.putString("value", "on");
        bridge.setConditionalUserProperty("frc", "exp_dock", value);
        List<Bundle> found = bridge.getConditionalUserProperties("frc", "exp");
        assertEquals("on", found.get(0).getString("value"));
        assertEquals(1, client.events.size());

        client.userProperties.putString("plan", "free");
        client.userProperties.putLong("_fot", 7L);
        client.userProperties.putInt("count", 3);
        assertEquals(Map.of("plan", "free"), bridge.getUserProperties("app", null, false));
        assertEquals(Map.of("plan", "free", "_fot", 7L), bridge.getUserProperties("app", null, true));

        client.appInstanceId = "instance-1";
        client.id = 42L;
        client.maxUserProperties = 10;
        assertEquals("instance-1", bridge.getAppInstanceId());
        assertEquals(42L, bridge.generateId());
        assertEquals(10, bridge.getMaxUserProperties("app"));

        bridge.beginSession("app");
        assertTrue(client.sessions.contains("app"));
        bridge.endSession("app");
        assertFalse(client.sessions.contains("app"));
    }

    @Test
    public void nullAnswersGiveTheFallbacks() {
        long first = bridge.generateId();
        long second = bridge.generateId();
        assertEquals(2, client.f);
        assertFalse(first == second);
        assertEquals(25, bridge.getMaxUserProperties("app"));
        assertNull(bridge.getAppId());
        assertTrue(bridge.getUserProperties("app", null, true).isEmpty());
    }
}
