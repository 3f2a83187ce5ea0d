// Stands in for play-services' Task and its TaskCompletionSource: a result, an exception or a cancel, set once.
package tasks;

public class TaskSource {
    public boolean complete;
    public boolean canceled;
    public Object result;
    public Exception exception;

    public synchronized boolean isSuccessful() {
        return complete && !canceled && exception == null;
    }

    public synchronized Exception getException() {
        return exception;
    }

    /**
     * A repeat set is ignored; play-services' setResult and setException throw once complete.
     */
    public synchronized void setResult(Object result) {
        if (!complete) {
            this.result = result;
            complete = true;
        }
    }

    public synchronized void setException(Exception exception) {
        if (!complete) {
            this.exception = exception;
            complete = true;
        }
    }

    public synchronized void setCanceled() {
        if (!complete) {
            canceled = true;
            complete = true;
        }
    }
}
