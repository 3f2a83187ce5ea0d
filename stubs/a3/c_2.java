// Stands in for datatransport's ClientHealthMetricsStore.
package a3;

public interface c_2 {
}
