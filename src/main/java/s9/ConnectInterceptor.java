/*
 * Checks the call's state under its lock and obtains a codec through the call's finder. It then
 * wraps the call, finder and codec in a w_2 stored on the call and continues the chain with it.
 * Failures while obtaining the codec are reported to the finder and propagate as RouteException.
 */
package s9;

import androidx.emoji2.text.w_2;

import java.io.IOException;
import kotlin.jvm.internal.Intrinsics;

import o9.n_2;
import o9.p_2;
import o9.s_2;

import okhttp3.internal.connection.RouteException;

/**
 * Holds no state, so the single shared INSTANCE serves every chain.
 */
public final class ConnectInterceptor implements n_2 {

    public final static ConnectInterceptor INSTANCE = new ConnectInterceptor();


    @Override
    public final s_2 a(t9.f chain) {
        try {
            h_2 call = chain.a;
            // Holding the call's monitor keeps these checks and the later flag writes from
            // interleaving with other threads that lock the same call.
            synchronized (call) {
                if (!call.y) {
                    throw new IllegalStateException("released");
                } else if (call.x) {
                    throw new IllegalStateException("Check failed.");
                } else if (call.w) {
                    throw new IllegalStateException("Check failed.");
                }
            }
            d_2 finder = call.t;
            Intrinsics.checkNotNull(finder);
            p_2 request = call.n;
            t9.d_2 codec;
            try {
                // The last argument is true for every request method other than GET.
                codec = finder.a(chain.f, chain.g, chain.h, request.s, !Intrinsics.areEqual((String) chain.e.p, "GET")).j(request, chain);
            } catch (RouteException e) {
                finder.c(e.getLastConnectException());
                throw e;
            } catch (IOException e) {
                finder.c(e);
                throw new RouteException(e);
            }

            Intrinsics.checkNotNullParameter(finder, "finder");
            w_2 exchange = new w_2();
            exchange.n = call;
            exchange.o = finder;
            exchange.p = codec;
            exchange.q = codec.g();
            call.v = exchange;
            call.A = exchange;
            synchronized (call) {
                call.w = true;
                call.x = true;
            }
            // Cancellation is checked only after the exchange is stored on the call, so a
            // cancelled call still holds it when the IOException is thrown.
            if (call.z) {
                throw new IOException("Canceled");
            }
            return t9.f.a(chain, 0, exchange, null, 61).b(chain.e);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
