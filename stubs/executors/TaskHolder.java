// Stands in for the executor holder that play-services tasks hand their work to (kind, executor).
package executors;

import java.util.concurrent.Executor;

public final class TaskHolder {
    public final int kind;
    public final Executor executor;

    public TaskHolder(int kind, Executor executor) {
        this.kind = kind;
        this.executor = executor;
    }
}
