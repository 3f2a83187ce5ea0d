// Stands in for the kotlinx.coroutines calls runInterruptible makes to watch its job (CoroutineContext.job, Job.invokeOnCompletion).
package app.contacts.loader;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

public final class EventLoops {
    public static Job eventLoopFor(CoroutineContext context) {
        return JobKt.getJob(context);
    }

    public static DisposableHandle attach(Job job, boolean onCancelling, BlockingCoroutine handler) {
        return job.invokeOnCompletion(onCancelling, true, handler);
    }
}
