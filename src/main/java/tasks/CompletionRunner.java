package tasks;

import k6.CompletionCallback;
import x4.DispatchRunnable;

// delivers the completed task to the callback on the calling thread instead of an executor
public final class CompletionRunner implements CompletionListener {
    public final Object lock = new Object();
    public final CompletionCallback delegate;

    public CompletionRunner(CompletionCallback callback) {
        delegate = callback;
    }

    @Override
    public void dispatch(TaskSource task) {
        synchronized (lock) {
        }
        // Runs synchronously on the thread calling dispatch, after briefly taking lock.
        new DispatchRunnable(this, task, 20, false).run();
    }
}
