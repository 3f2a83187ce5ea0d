// Stands in for okhttp3.OkHttpClient (s = pingIntervalMillis).
package o9;

import okhttp3.OkHttpClient;

public class p_2 extends OkHttpClient {
    public final int s = pingIntervalMillis();

    public p_2(OkHttpClient.Builder builder) {
        super(builder);
    }
}
