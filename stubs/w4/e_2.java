// Stands in for the measurement library's immutable string set (contains).
package w4;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class e_2 {
    private final Set<String> items;

    public e_2(String... items) {
        this.items = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(items)));
    }

    public boolean contains(Object item) {
        return items.contains(item);
    }
}
