// Stands in for play-services-tasks' main-thread executor.
package j0;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class TaskHolder implements Executor {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
