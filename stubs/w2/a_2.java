// Stands in for datatransport's ClientMetrics (a = its log source metrics).
package w2;

public class a_2 {
    public final Object a;

    public a_2(Object a) {
        this.a = a;
    }
}
