// Stands in for androidx.lifecycle.Observer (b = onChanged).
package androidx.lifecycle;

public interface z_2<T> extends Observer<T> {
    void b(T value);

    @Override
    default void onChanged(T value) {
        b(value);
    }
}
