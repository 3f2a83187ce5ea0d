// Stands in for firebase-encoders' JsonDataEncoderBuilder config (a = object encoders, b = value encoders, c = fallback encoder, d = ignore null values).
package x5;

public final class d_2 {
    public final Object a;
    public final Object b;
    public final Object c;
    public final boolean d;

    public d_2(Object a, Object b, Object c, boolean d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
