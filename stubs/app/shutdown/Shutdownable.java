// Stands in for a component that can be shut down.
package app.shutdown;

public interface Shutdownable {
    void shutdown();
}
