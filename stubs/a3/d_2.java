// Stands in for datatransport's EventStore.
package a3;

public interface d_2 {
}
