// Stands in for Crashlytics' shared timeout executor.
package j5;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class c0_2 {
    public static final ExecutorService a = Executors.newCachedThreadPool();
}
