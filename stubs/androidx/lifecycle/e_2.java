// Stands in for androidx.lifecycle.DefaultLifecycleObserver under its obfuscated member names (c = onStart, a = onResume, f = onPause, b = onStop, j = onDestroy).
package androidx.lifecycle;

public interface e_2 extends DefaultLifecycleObserver {
    void a(LifecycleOwner owner);

    void b(LifecycleOwner owner);

    void c(LifecycleOwner owner);

    void f(LifecycleOwner owner);

    void j(LifecycleOwner owner);

    @Override
    default void onStart(LifecycleOwner owner) {
        c(owner);
    }

    @Override
    default void onResume(LifecycleOwner owner) {
        a(owner);
    }

    @Override
    default void onPause(LifecycleOwner owner) {
        f(owner);
    }

    @Override
    default void onStop(LifecycleOwner owner) {
        b(owner);
    }

    @Override
    default void onDestroy(LifecycleOwner owner) {
        j(owner);
    }
}
