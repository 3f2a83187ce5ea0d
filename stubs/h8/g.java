// Stands in for kotlin.Result (n = value, a = exceptionOrNull); a failed result holds an f.
package h8;

public class g implements java.io.Serializable {
    public final Object n;

    public g(Object n) {
        this.n = n;
    }

    public static Throwable a(Object value) {
        return value instanceof f ? ((f) value).exception : null;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof g && java.util.Objects.equals(n, ((g) other).n);
    }

    @Override
    public int hashCode() {
        return n == null ? 0 : n.hashCode();
    }

    @Override
    public String toString() {
        return n instanceof f ? n.toString() : "Success(" + n + ")";
    }
}
