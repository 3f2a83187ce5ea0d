// Stands in for Crashlytics' KeysMap: a answers whether the key was not yet held, and keeps it.
package k5;

import java.util.HashSet;
import java.util.Set;

public final class d_2 {
    public final Set<String> keys = new HashSet<>();

    public synchronized boolean a(String key) {
        return keys.add(key);
    }
}
