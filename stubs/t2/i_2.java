// Stands in for datatransport's TransportContext.
package t2;

public class i_2 {
}
