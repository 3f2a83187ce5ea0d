package app.coroutines;

import app.contacts5.ContactsListCallback;
import app.contacts5.ContactsListParams;
import app.functions.ScopeBlock;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Background worker of a ContactsListCallback. It takes the host's pending params under the
 * host's mutex and loads them until none is left; it then clears host.started under the same
 * lock, so the next SessionInitializer starts a new worker.
 */
public final class HostCoroutine extends SuspendLambda implements ScopeBlock {
    public final ContactsListCallback host;
    public final int stateIndex;
    public int label;

    public HostCoroutine(ContactsListCallback host, Continuation $completion, int stateIndex) {
        super(2, $completion);
        this.host = host;
        this.stateIndex = stateIndex;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((HostCoroutine) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        return new HostCoroutine(this.host, $completion, this.stateIndex);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        while (true) {
            if (this.label == 0) {
                this.label = 1;
                if (this.host.mutex.d(this) == suspended) {
                    return suspended;
                }
            }
            this.label = 0;
            ContactsListParams params = this.host.params;
            this.host.params = null;
            if (params == null) {
                this.host.started.set(false);
            }
            this.host.mutex.e(null);
            if (params == null) {
                return Unit.INSTANCE;
            }
            this.host.load(params);
        }
    }
}
