// Stands in for OkHttp's RealCall (n = client, t = exchangeFinder, v = interceptorScopedExchange, A = exchange,
// w/x = requestBodyOpen/responseBodyOpen, y = expectMoreExchanges, z = canceled).
package s9;

import androidx.emoji2.text.w_2;

import o9.p_2;

public final class h_2 {
    public final p_2 n;
    public d_2 t;
    public w_2 v;
    public w_2 A;
    public boolean w;
    public boolean x;
    public boolean y = true;
    public volatile boolean z;

    public h_2(p_2 client) {
        this.n = client;
    }
}
