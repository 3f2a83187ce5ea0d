// Stands in for the measurement library's OnEventListener (a = onEvent: timestamp, params, origin, name).
package u3;

import android.os.Bundle;

public interface v1_2 {
    void a(long timestampMillis, Bundle bundle, String origin, String name);
}
