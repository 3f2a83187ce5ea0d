// Stands in for datatransport's SynchronizationGuard.CriticalSection (a = execute).
package b3;

public interface a_2 {
    Object a();
}
