// Stands in for androidx.lifecycle.LifecycleRegistry (a = addObserver).
package androidx.lifecycle;

public abstract class u_2 {
    public abstract void a(LifecycleObserver observer);
}
