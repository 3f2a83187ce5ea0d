// Stands in for datatransport's SynchronizationGuard.
package b3;

public interface b_2 {
}
