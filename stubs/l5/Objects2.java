// Stands in for Guava's com.google.common.base.Objects.
package l5;

import java.util.Objects;

public final class Objects2 {
    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
