/*
 * Runs ConnectInterceptor inside a hand-built chain. The call has Finder stored in its t field,
 * and the only later interceptor records the chain it receives and returns a fixed response. The
 * tests check the five arguments Finder's a method receives, and the exchange attached to the call
 * and to the next chain. They also check the refusals raised before a is reached, and how failures
 * thrown by a reach Finder's c method and the caller.
 */
package s9;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import androidx.emoji2.text.w_2;

import java.io.IOException;
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import o9.n_2;
import o9.p_2;
import o9.q_2;
import o9.s_2;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.internal.connection.RouteException;

import org.junit.Test;

public class ConnectInterceptorTest {
    /**
     * Finder fills every role the interceptor needs. a records its five arguments and throws
     * failure if one is set, otherwise it returns itself. c collects each exception it is handed.
     * j and g return itself, so the exchange's o, p and q all end up as this one object.
     */
    static final class Finder implements d_2, l_2, t9.d_2 {
        final List<Object> found = new ArrayList<>();
        final List<IOException> failures = new ArrayList<>();
        IOException failure;

        @Override
        public l_2 a(int connectTimeout, int readTimeout, int writeTimeout, int pingInterval, boolean extensive)
                throws IOException {
            found.add(List.of(connectTimeout, readTimeout, writeTimeout, pingInterval, extensive));
            if (failure != null) throw failure;
            return this;
        }

        @Override
        public void c(IOException e) {
            failures.add(e);
        }

        @Override
        public t9.d_2 j(p_2 client, t9.f chain) {
            return this;
        }

        @Override
        public l_2 g() {
            return this;
        }
    }

    /**
     * The 7 ms ping interval makes the fourth recorded argument easy to recognise.
     */
    final p_2 client = new p_2(new OkHttpClient.Builder().pingInterval(7, TimeUnit.MILLISECONDS));
    final h_2 call = new h_2(client);
    final Finder finder = new Finder();
    final s_2 response = new s_2();
    final List<t9.f> reached = new ArrayList<>();

    /**
     * Builds a chain at index 1 over [ConnectInterceptor, server] with timeouts 10, 20 and 30, so
     * proceeding from it runs server with a chain at index 2. Only POST gets a body, an empty one.
     * The last argument recorded by a is true for POST and false for GET.
     */
    t9.f chain(String method) {
        call.t = finder;
        n_2 server = next -> {
            reached.add(next);
            return response;
        };
        RequestBody body = "POST".equals(method) ? RequestBody.create(new byte[0], null) : null;
        q_2 request = new q_2(new Request.Builder().url("https://example.com/").method(method, body).build());
        return new t9.f(call, List.of(ConnectInterceptor.INSTANCE, server), 1, null, request, 10, 20, 30);
    }

    @Test
    public void findsAConnectionAttachesTheExchangeAndProceeds() {
        t9.f chain = chain("POST");

        assertSame(response, ConnectInterceptor.INSTANCE.a(chain));

        // The arguments arrive as the chain's three timeouts, the client's ping interval, and then
        // true for this POST.
        assertEquals(List.of(List.of(10, 20, 30, 7, true)), finder.found);
        w_2 exchange = call.A;
        assertSame(exchange, call.v);
        assertSame(call, exchange.n);
        assertSame(finder, exchange.o);
        assertSame(finder, exchange.p);
        assertSame(finder, exchange.q);
        assertTrue(call.w && call.x);
        t9.f next = reached.get(0);
        assertSame(exchange, next.exchange);
        assertSame(chain.e, next.e);
        assertEquals(2, next.index);
    }

    @Test
    public void refusesAReleasedCallASecondPassAndACanceledCall() {
        t9.f chain = chain("GET");
        call.y = false;
        // Each refusal is reached by flipping one call field. y false gives "released". z true
        // gives "Canceled", yet call.A is already set and server was never reached.
        assertEquals("released", assertThrows(IllegalStateException.class, () -> ConnectInterceptor.INSTANCE.a(chain)).getMessage());
        call.y = true;
        call.z = true;
        IOException canceled = assertThrows(IOException.class, () -> ConnectInterceptor.INSTANCE.a(chain));
        assertEquals("Canceled", canceled.getMessage());
        assertTrue(call.A != null && reached.isEmpty());
        call.z = false;
        // After the canceled pass leaves call.A set, later passes fail with "Check failed."
        // whether x is true or not. Finder is not asked again: found still holds one entry.
        assertEquals("Check failed.", assertThrows(IllegalStateException.class, () -> ConnectInterceptor.INSTANCE.a(chain)).getMessage());
        call.x = false;
        assertEquals("Check failed.", assertThrows(IllegalStateException.class, () -> ConnectInterceptor.INSTANCE.a(chain)).getMessage());
        assertEquals(1, finder.found.size());
    }

    @Test
    public void routeFailuresReachTheFinder() {
        t9.f chain = chain("GET");
        ConnectException first = new ConnectException("first");
        ConnectException last = new ConnectException("last");
        RouteException route = new RouteException(first);
        route.addConnectException(last);
        // A plain IOException from a is passed to c. It is then rethrown wrapped in a
        // RouteException whose first connect exception is that same object.
        finder.failure = new IOException("wrapped");

        RouteException wrapped = assertThrows(RouteException.class, () -> ConnectInterceptor.INSTANCE.a(chain));
        assertSame(finder.failure, wrapped.getFirstConnectException());
        assertEquals(List.of(finder.failure), finder.failures);
        assertEquals(List.of(10, 20, 30, 7, false), finder.found.get(0));

        // When a throws a RouteException, that exception is rethrown as is and c receives its last
        // connect exception, not its first. No exchange is attached.
        d_2 routeFailing = new d_2() {
            @Override
            public l_2 a(int c, int r, int w, int p, boolean e) {
                throw route;
            }

            @Override
            public void c(IOException e) {
                finder.c(e);
            }
        };
        call.t = routeFailing;
        assertSame(route, assertThrows(RouteException.class, () -> ConnectInterceptor.INSTANCE.a(chain)));
        assertSame(last, finder.failures.get(1));
        assertNull(call.A);
    }
}
