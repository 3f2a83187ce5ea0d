// Stands in for kotlinx.coroutines' ThreadState, the guard of runInterruptible that interrupts the blocked thread when its job is cancelled.
package app.contacts.loader;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.DisposableHandle;

public final class BlockingCoroutine implements Function1<Throwable, Unit> {
    // 0 working, 1 finished, 2 interrupting, 3 interrupted.
    public static final AtomicIntegerFieldUpdater<BlockingCoroutine> STATE_UPDATER =
            AtomicIntegerFieldUpdater.newUpdater(BlockingCoroutine.class, "state");

    public volatile int state;
    public final Thread targetThread = Thread.currentThread();
    public DisposableHandle eventLoop;

    public static void reportState(int state) {
        throw new IllegalStateException("Illegal state " + state);
    }

    public void release() {
        while (true) {
            int cur = state;
            if (cur == 0) {
                if (STATE_UPDATER.compareAndSet(this, 0, 1)) {
                    if (eventLoop != null) {
                        eventLoop.dispose();
                    }
                    return;
                }
            } else if (cur == 3) {
                Thread.interrupted();
                return;
            } else if (cur != 2) {
                reportState(cur);
            }
        }
    }

    @Override
    public Unit invoke(Throwable cause) {
        if (STATE_UPDATER.compareAndSet(this, 0, 2)) {
            targetThread.interrupt();
            state = 3;
        }
        return Unit.INSTANCE;
    }
}
