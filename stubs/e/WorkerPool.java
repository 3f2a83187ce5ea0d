// Stands in for a small fixed pool of worker threads used as a default task executor.
package e;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class WorkerPool implements Executor {
    private final ExecutorService pool;

    public WorkerPool(int threads) {
        pool = Executors.newFixedThreadPool(threads);
    }

    @Override
    public void execute(Runnable command) {
        pool.execute(command);
    }
}
