// Stands in for kotlin.ExceptionsKt.addSuppressed; hands on to kotlin-stdlib.
package support;

import kotlin.ExceptionsKt;

public final class ThrowableUtils {
    public static void addSuppressed(Throwable target, Throwable suppressed) {
        ExceptionsKt.addSuppressed(target, suppressed);
    }
}
