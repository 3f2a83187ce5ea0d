// Stands in for okhttp3.Headers, built from alternating names and values.
package o9;

import okhttp3.Headers;

public final class k_2 {
    public final Headers headers;

    public k_2(String[] namesAndValues) {
        this.headers = Headers.of(namesAndValues);
    }
}
