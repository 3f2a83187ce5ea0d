package tasks;

import java.util.concurrent.ExecutionException;

/**
 * Completes the output source once every underlying task has reported. A failure outranks a
 * cancellation, which outranks success.
 */
public final class WhenAllListener implements SuccessListener, FailureListener, CancelListener {
    // the number of underlying tasks
    public final int taskCount;
    // the TaskSource to output the result to
    public final TaskSource completer;

    public final Object lock = new Object();
    // the number of underlying tasks that have succeeded
    public int successCount;
    // the number of underlying tasks that have failed
    public int failureCount;
    // the number of underlying tasks that were canceled
    public int cancelCount;
    // the most recent failure exception; null while no underlying task has failed
    public Exception failure;
    // whether any of the underlying tasks were cancelled (if true, the result task should be cancelled)
    public boolean cancelled;

    /**
     * With taskCount 0 no callback ever runs, so the completer is never set from here.
     */
    public WhenAllListener(int taskCount, TaskSource completer) {
        this.taskCount = taskCount;
        this.completer = completer;
    }

    @Override
    public void onSuccess(Object result) {
        synchronized (lock) {

            this.successCount++;
            checkComplete();
        }
    }

    @Override
    public void onFailure(Exception e) {
        synchronized (lock) {
            this.failureCount++;
            this.failure = e;
            checkComplete();
        }
    }

    @Override
    public void onCanceled() {
        synchronized (lock) {

            this.cancelCount++;
            this.cancelled = true;
            checkComplete();
        }
    }

    /**
     * Callers hold lock. Each underlying task must report exactly once, because this fires only
     * when the sum equals taskCount exactly.
     */
    public final void checkComplete() {
        if (this.successCount + this.failureCount + this.cancelCount == this.taskCount) {
            if (this.failure != null) {
                // Only the last failure is kept as the cause. For example, 2 failures out of 5
                // tasks gives "2 out of 5 underlying tasks failed".
                completer.setException(new ExecutionException(this.failureCount + " out of " + this.taskCount + " underlying tasks failed", this.failure));
            }
            else if (this.cancelled) {
                completer.setCanceled();
            }
            else {
                completer.setResult(null);
            }
        }
    }
}
