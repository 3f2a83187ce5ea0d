/*
 * Checks the task listeners against TaskSource using an executor that only queues runnables, so a
 * test can see what was scheduled before anything runs. ExecutorListener is expected to queue its
 * callback only for the outcome its listener type handles. In its completion form it copies a
 * task's outcome into another TaskSource. WhenAllListener is expected to finish its TaskSource
 * only once every expected report is in. Failure takes precedence over cancellation, and
 * cancellation over success.
 */
package tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

import org.junit.Test;

public class TaskListenersTest {
    private final List<Runnable> queued = new ArrayList<>();
    /**
     * Queues runnables instead of running them, so dispatch never calls a listener directly.
     */
    private final Executor executor = queued::add;

    /**
     * Runs a snapshot of the queue and then clears it, so runnables queued during the drain are
     * discarded without running.
     */
    private void drain() {
        for (Runnable r : new ArrayList<>(queued)) r.run();
        queued.clear();
    }

    @Test
    public void executorListenerDispatchesOnlyMatchingOutcomeToItsExecutor() {
        TaskSource ok = new TaskSource();
        ok.setResult("r");
        TaskSource failed = new TaskSource();
        Exception boom = new Exception("boom");
        failed.setException(boom);
        TaskSource canceled = new TaskSource();
        canceled.setCanceled();
        List<Object> seen = new ArrayList<>();
        ExecutorListener success = new ExecutorListener(executor, (SuccessListener) seen::add);
        ExecutorListener failure = new ExecutorListener(executor, (FailureListener) seen::add);
        ExecutorListener cancel = new ExecutorListener(executor, (CancelListener) () -> seen.add("canceled"));
        for (TaskSource t : new TaskSource[] {ok, failed, canceled}) {
            success.dispatch(t);
            failure.dispatch(t);
            cancel.dispatch(t);
        }
        // Nine dispatches over three outcomes queue just three runnables, one per matching
        // listener and outcome, and none of them has run yet.
        assertEquals(3, queued.size());
        assertTrue(seen.isEmpty());
        drain();
        assertEquals(List.of("r", boom, "canceled"), seen);
    }

    @Test
    public void executorListenerCompletionKindCopiesOutcomeToCompleter() {
        TaskSource failed = new TaskSource();
        Exception boom = new Exception("boom");
        failed.setException(boom);
        TaskSource out = new TaskSource();
        // The completion form, built from a plain object, the target TaskSource and kind 0, copies
        // the failure only when its queued runnable runs.
        new ExecutorListener(executor, new Object(), out, 0).dispatch(failed);
        assertFalse(out.complete);
        drain();
        assertSame(boom, out.getException());
    }

    @Test
    public void whenAllCompletesAfterAllReportsWithFailureBeforeCancelBeforeSuccess() {
        TaskSource out = new TaskSource();
        WhenAllListener all = new WhenAllListener(3, out);
        // After two of three reports, out is still incomplete. The third report, a failure,
        // finishes it with an ExecutionException counting one failure out of three, despite the
        // earlier cancel.
        all.onSuccess(null);
        all.onCanceled();
        assertFalse(out.complete);
        all.onFailure(new Exception("x"));
        assertTrue(out.getException() instanceof ExecutionException);
        assertEquals("1 out of 3 underlying tasks failed", out.getException().getMessage());

        TaskSource canceled = new TaskSource();
        WhenAllListener some = new WhenAllListener(2, canceled);
        // With one cancel and one success, the target ends canceled; only all successes make it
        // successful.
        some.onCanceled();
        some.onSuccess(null);
        assertTrue(canceled.canceled);

        TaskSource done = new TaskSource();
        WhenAllListener both = new WhenAllListener(2, done);
        both.onSuccess(1);
        both.onSuccess(2);
        assertTrue(done.isSuccessful());
    }
}
