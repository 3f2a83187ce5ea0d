// Stands in for the executor holder that play-services tasks hand their work to (kind, executor).
package executors;

import java.util.concurrent.Executor;

public final class TaskHolder {
    public TaskHolder(int kind, Executor executor) {
    }
}
