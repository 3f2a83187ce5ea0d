// Stands in for play-services-tasks' OnCompleteListener.
package k6;

import tasks.TaskSource;

public interface CompletionCallback {
    void onComplete(TaskSource task);
}
