// Stands in for OkHttp's RealInterceptorChain (a = call, e = request, f/g/h = connect/read/write timeouts, a(...) = copy, b = proceed).
package t9;

import androidx.emoji2.text.w_2;

import java.io.IOException;
import java.util.List;

import o9.n_2;
import o9.q_2;
import o9.s_2;
import s9.h_2;

public final class f {
    public final h_2 a;
    public final List<n_2> interceptors;
    public final int index;
    public final w_2 exchange;
    public final q_2 e;
    public final int f;
    public final int g;
    public final int h;

    public f(h_2 call, List<n_2> interceptors, int index, w_2 exchange, q_2 request,
             int connectTimeout, int readTimeout, int writeTimeout) {
        this.a = call;
        this.interceptors = interceptors;
        this.index = index;
        this.exchange = exchange;
        this.e = request;
        this.f = connectTimeout;
        this.g = readTimeout;
        this.h = writeTimeout;
    }

    public static f a(f chain, int index, w_2 exchange, q_2 request, int defaults) {
        if ((defaults & 1) != 0) index = chain.index;
        if ((defaults & 2) != 0) exchange = chain.exchange;
        if ((defaults & 4) != 0) request = chain.e;
        return new f(chain.a, chain.interceptors, index, exchange, request, chain.f, chain.g, chain.h);
    }

    /**
     * Unlike OkHttp's proceed, this checks neither index nor call count nor a null response; past
     * the list's end, List.get throws.
     */
    public s_2 b(q_2 request) throws IOException {
        f next = new f(a, interceptors, index + 1, exchange, request, f, g, h);
        return interceptors.get(index).a(next);
    }
}
