// Stands in for play-services' Tasks.forResult: a task already completed with the result.
package app.futures;

import tasks.TaskSource;

public final class Futures {
    public static TaskSource forResult(Object result) {
        TaskSource task = new TaskSource();
        task.setResult(result);
        return task;
    }
}
