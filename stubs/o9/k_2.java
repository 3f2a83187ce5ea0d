// Stands in for okhttp3.Headers, built from alternating names and values.
package o9;

public final class k_2 {
    public k_2(String[] namesAndValues) {
    }
}
