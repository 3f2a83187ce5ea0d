// Stands in for play-services-tasks' OnCanceledListener.
package tasks;

public interface CancelListener {
    void onCanceled();
}
