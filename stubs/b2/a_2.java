// Stands in for Crashlytics' UserMetadata.SerializeableKeysMap: the keys map (b, marked when changed), the pending write task (c) and its owner (d).
package b2;

import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

public final class a_2 {
    public final AtomicMarkableReference<k5.d_2> b = new AtomicMarkableReference<>(new k5.d_2(), false);
    public final AtomicReference<Runnable> c = new AtomicReference<>();
    public final Object d;

    public a_2(Object owner, boolean isInternal) {
        this.d = owner;
    }
}
