// Stands in for okhttp3.Request (p = method).
package o9;

import okhttp3.Request;

public final class q_2 {
    public final Object p;

    public q_2(Request request) {
        this.p = request.method();
    }
}
