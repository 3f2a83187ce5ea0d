// Stands in for kotlinx-coroutines-guava's completion handler of asListenableFuture: completes the future with the job's outcome.
package handlers;

import app.contacts.loader.Deferred;

import futures.FutureConfig;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DeferredRunnable implements Function1<Throwable, Unit> {
    public final FutureConfig config;

    public DeferredRunnable(FutureConfig config, int kind, Deferred deferred) {
        this.config = config;
    }

    @Override
    public Unit invoke(Throwable cause) {
        if (cause == null) {
            // The library sets the deferred's value; this stub ignores the deferred and sets Unit.
            config.future.delegate.set(Unit.INSTANCE);
        } else if (cause instanceof CancellationException) {
            config.future.delegate.cancel(false);
        } else {
            config.future.delegate.setException(cause);
        }
        return Unit.INSTANCE;
    }
}
