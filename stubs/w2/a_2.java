// Stands in for datatransport's ClientMetrics.
package w2;

public class a_2 {
}
