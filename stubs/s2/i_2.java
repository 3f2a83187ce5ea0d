// Stands in for datatransport's CCT BatchedLogRequest.
package s2;

public class i_2 {
}
