// Stands in for datatransport's Event (a = payload, b = priority).
package q2;

public final class a_2 {
    public final Object a;
    public final c_2 b;

    public a_2(Object a, c_2 b) {
        this.a = a;
        this.b = b;
    }
}
