// Stands in for Guava's com.google.common.base.Optional.
package functional;

import java.io.Serializable;

public abstract class Optional implements Serializable {
    public abstract Object get();

    public abstract boolean isPresent();
}
