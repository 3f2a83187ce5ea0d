// Stands in for kotlinx.coroutines.Deferred (the coroutine that UiUtils' launch helpers return): a StandaloneCoroutine over kotlinx-coroutines' AbstractCoroutine, and the scope (v_2) its block runs in.
package app.contacts.loader;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

public class Deferred extends AbstractCoroutine<Unit> implements v_2 {
    // The last argument is the Kotlin default-argument mask.
    public Deferred(CoroutineContext parentContext, boolean active, int mask) {
        super(parentContext, true, active);
    }

    @Override
    protected boolean handleJobException(Throwable exception) {
        CoroutineExceptionHandlerKt.handleCoroutineException(getContext(), exception);
        return true;
    }
}
