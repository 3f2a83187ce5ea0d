/*
 * Drives the bridge through a client whose answer fields the test sets directly: answers that are
 * set come back as given, and null answers fall back to defaults.
 */
package app.analytics2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.internal.measurement.e1_2;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MeasurementBridgeTest {
    /**
     * JUnit builds a new instance for each test, so fields set in one test never reach the other.
     */
    private final e1_2 client = new e1_2();
    private final MeasurementBridge bridge = new MeasurementBridge(client);

    @Test
    public void answersComeBackAndUserPropertiesKeepOnlyStringsLongsAndDoubles() {
        client.userProperties.putString("plan", "free");
        client.userProperties.putLong("visits", 7L);
        // This int property must be missing from the result, because only string, long and double
        // values are kept.
        client.userProperties.putInt("count", 3);
        // Map.of equals any map with the same entries, whatever its type or order.
        assertEquals(Map.of("plan", "free", "visits", 7L), bridge.getUserProperties("app", null, false));

        client.id = 42L;
        client.maxUserProperties = 10;
        assertEquals(42L, bridge.generateId());
        assertEquals(10, bridge.getMaxUserProperties("app"));
    }

    @Test
    public void nullAnswersGiveTheFallbacks() {
        long first = bridge.generateId();
        long second = bridge.generateId();
        assertEquals(2, client.f);
        // With no id answer, two calls still return different ids.
        assertFalse(first == second);
        // With no answer, the maximum falls back to 25.
        assertEquals(25, bridge.getMaxUserProperties("app"));
        assertNull(bridge.getAppId());
        assertTrue(bridge.getUserProperties("app", null, true).isEmpty());
    }
}
