// Stands in for datatransport's BackendRegistry.
package u2;

public interface d_2 {
}
