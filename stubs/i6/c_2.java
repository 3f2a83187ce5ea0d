// Stands in for the analytics connector's origin registration (o = the holder of its listener).
package i6;

public final class c_2 {
    public final Object o;

    public c_2(Object o) {
        this.o = o;
    }
}
