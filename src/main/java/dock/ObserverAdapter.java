/*
 * Adapts LiveData's Observer to a Kotlin Function1: each value goes to the callback unchanged, and
 * the callback's return value is discarded.
 */
package dock;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/**
 * Hands each value of a LiveData to a callback.
 */
public final class ObserverAdapter implements Observer<Object> {
    public final Function1<Object, Object> callback;
    public final int kind;

    public ObserverAdapter(Function1<Object, Object> callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        callback.invoke(value);
    }
}
