// Stands in for Crashlytics' write-non-fatal task: records the exception on the controller and logs it.
package j5;

import android.util.Log;

public final class o_2 {
    public final q_2 controller;
    public final long timestamp;
    public final Throwable throwable;
    public final Thread thread;

    public o_2(q_2 controller, long timestamp, Throwable throwable, Thread thread) {
        this.controller = controller;
        this.timestamp = timestamp;
        this.throwable = throwable;
        this.thread = thread;
    }

    public Object call() {
        controller.nonFatals.add(throwable);
        Log.w("FirebaseCrashlytics", "Non-fatal on thread " + thread.getName() + " at " + timestamp, throwable);
        return null;
    }
}
