// Stands in for play-services-tasks' runnable that hands a finished task to a listener on its executor.
package x4;

import k6.CompletionCallback;
import tasks.CancelListener;
import tasks.CompletionRunner;
import tasks.ExecutorListener;
import tasks.FailureListener;
import tasks.SuccessListener;
import tasks.TaskSource;

public final class DispatchRunnable implements Runnable {
    private final Object owner;
    private final TaskSource task;
    private final int kind;

    public DispatchRunnable(Object owner, TaskSource task, int kind, boolean unused) {
        this.owner = owner;
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 20:
                ((CompletionRunner) owner).delegate.onComplete(task);
                return;
            case 21:
                ((FailureListener) ((ExecutorListener) owner).target).onFailure(task.getException());
                return;
            case 22:
                ((SuccessListener) ((ExecutorListener) owner).target).onSuccess(task.result);
                return;
            default:
                forward((ExecutorListener) owner, task);
        }
    }

    public static void forward(ExecutorListener listener, TaskSource task) {
        if (task.canceled) {
            listener.onCanceled();
        } else if (task.isSuccessful()) {
            listener.onSuccess(task.result);
        } else {
            listener.onFailure(task.getException());
        }
    }
}
