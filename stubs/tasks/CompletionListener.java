// Stands in for play-services-tasks' internal completion listener that hands a finished task on.
package tasks;

public interface CompletionListener {
    void dispatch(TaskSource task);
}
