// Stands in for androidx.lifecycle.LifecycleObserver.
package androidx.lifecycle;

public interface r_2 extends LifecycleObserver {
}
