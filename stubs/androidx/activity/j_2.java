// Stands in for a small obfuscated runnable: forwards a finished task, or a cancel, to an ExecutorListener.
package androidx.activity;

import tasks.CancelListener;
import tasks.ExecutorListener;
import tasks.TaskSource;
import x4.DispatchRunnable;

public final class j_2 implements Runnable {
    private final ExecutorListener listener;
    private final TaskSource task;

    public j_2(ExecutorListener listener, int kind, TaskSource task) {
        this.listener = listener;
        this.task = task;
    }

    public j_2(int kind, ExecutorListener listener) {
        this(listener, kind, null);
    }

    @Override
    public void run() {
        if (task == null) {
            ((CancelListener) listener.target).onCanceled();
        } else {
            DispatchRunnable.forward(listener, task);
        }
    }
}
