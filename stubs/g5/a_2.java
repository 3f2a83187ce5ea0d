// Stands in for Crashlytics' deferred native-component proxy (b = the available component).
package g5;

import java.util.concurrent.atomic.AtomicReference;

public class a_2 {
    public final AtomicReference<Object> b = new AtomicReference<>();
}
