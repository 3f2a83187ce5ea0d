/*
 * Adapts task completion to a chosen kind of callback posted on an Executor: dispatch switches on
 * the kind fixed at construction and, for the cancel, failure and success kinds, posts only when
 * the finished task is in the matching state. The same class also acts as success, failure and
 * cancel listener that copies an outcome onto a TaskSource.
 */
package tasks;

import androidx.activity.j_2;

import java.util.concurrent.Executor;

import x4.DispatchRunnable;

public final class ExecutorListener implements CompletionListener, SuccessListener, FailureListener, CancelListener
{
    /**
     * Kinds 0 and 1 have no named constant and are reachable only through the four-argument
     * constructor.
     */
    private final static int CANCEL = 2;
    private final static int FAILURE = 3;
    private final static int SUCCESS = 4;

    public final int kind;
    public final Executor executor;
    public final Object lock;
    /**
     * The listener to notify for the three single-purpose kinds, or the TaskSource to complete
     * when built with the four-argument constructor.
     */
    public final Object target;

    public ExecutorListener(Executor executor, CancelListener listener) {
        kind = CANCEL;
        lock = new Object();
        this.executor = executor;
        target = listener;
    }

    public ExecutorListener(Executor executor, FailureListener listener) {
        kind = FAILURE;
        lock = new Object();
        this.executor = executor;
        target = listener;
    }

    public ExecutorListener(Executor executor, SuccessListener listener) {
        kind = SUCCESS;
        lock = new Object();
        this.executor = executor;
        target = listener;
    }

    /**
     * Unlike the other constructors, this shares the caller's lock object and takes the kind from
     * the caller.
     */
    public ExecutorListener(Executor executor, Object lock, TaskSource completer, int kind) {
        this.kind = kind;
        this.executor = executor;
        this.lock = lock;
        target = completer;
    }

    @Override
    public void dispatch(TaskSource task) {
        switch (kind) {
            case 0:
                executor.execute(new DispatchRunnable(this, task, 19, false));
                return;
            case 1:
                executor.execute(new j_2(this, 19, task));
                return;
            case CANCEL:
                if (task.canceled) {
                    // Entering and leaving the lock waits until no other thread holds it before
                    // the callback is posted.
                    synchronized (lock) {
                    }
                    executor.execute(new j_2(20, this));
                }
                return;
            case FAILURE:
                // A task counts as failed only when it neither succeeded nor was canceled, so a
                // cancellation never reaches a failure listener.
                if (!task.isSuccessful() && !task.canceled) {
                    synchronized (lock) {}
                    executor.execute(new DispatchRunnable(this, task, 21, false));
                }
                return;
            case SUCCESS:
                if (task.isSuccessful()) {
                    synchronized (lock) {
                    }
                    executor.execute(new DispatchRunnable(this, task, 22, false));
                }
                return;
            default:
                executor.execute(new DispatchRunnable(this, task, 23, false));
                return;
        }
    }

    /**
     * Every branch of these three callbacks casts target to TaskSource, so they need an instance
     * built with the four-argument constructor.
     */
    @Override
    public void onCanceled() {
        switch(kind)
        {
            case 1:
                ((TaskSource) target).setCanceled();
                return;
            default:
                ((TaskSource) target).setCanceled();
                return;
        }
    }

    @Override
    public void onSuccess(Object result) {
        switch(kind)
        {
            case 1:
                ((TaskSource) target).setResult(result);
                return;
            default:
                ((TaskSource) target).setResult(result);
                return;
        }
    }

    @Override
    public void onFailure(Exception e) {
        switch(kind)
        {
            case 1:
                ((TaskSource) target).setException(e);
                return;
            default:
                ((TaskSource) target).setException(e);
                return;
        }
    }
}
