/*
 * Holds a shared TaskHolder and WorkerPool, created once at class initialization.
 */
package tasks;

import e.WorkerPool;
import j0.TaskHolder;

public abstract class TaskDefaults {
    public static final TaskHolder sharedHandler = new TaskHolder();
    public static final WorkerPool workerPool = new WorkerPool(1);
}
