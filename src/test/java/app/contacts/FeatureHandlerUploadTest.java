/*
 * Runs a loopback HTTP server to test an upload end to end: the batch is sent gzip-compressed as
 * JSON with an API key header, the server's wait hint is read back, and a 302 answer is returned
 * with its location instead of being followed.
 */
package app.contacts;

import static org.junit.Assert.assertEquals;

import androidx.activity.result.c_2;
import androidx.emoji2.text.w_2;

import com.google.android.gms.internal.measurement.m4_2;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeatureHandlerUploadTest {
    @Test
    public void batchIsPostedAsGzipJsonWithItsApiKeyAndTheAnswerIsRead() throws Exception {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        // Port 0 lets the system pick a free port, which is read back later from
        // server.getAddress().
        HttpServer server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        String[] seen = new String[2];
        server.createContext("/log", exchange -> {
            // The body is gunzipped before it is decoded, so a request body that is not gzip makes
            // this throw.
            seen[0] = new String(new GZIPInputStream(exchange.getRequestBody()).readAllBytes(), StandardCharsets.UTF_8);
            seen[1] = exchange.getRequestHeaders().getFirst("X-Goog-Api-Key");
            // The answer carries nextRequestWaitMillis 2500, which is expected back as response.c.
            byte[] answer = "{\"nextRequestWaitMillis\":2500}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.createContext("/moved", exchange -> {
            exchange.getResponseHeaders().add("Location", "http://" + loopback.getHostAddress() + "/log");
            // Length -1 sends the 302 with no body.
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
        });
        server.start();
        try {
            URL base = new URL("http", loopback.getHostAddress(), server.getAddress().getPort(), "/");
            // The encoder writes a batch as an object whose one field, logRequest, holds batch.a,
            // which gives the JSON asserted below.
            ObjectEncoder<s2.i_2> batchEncoder = (batch, context) -> context.add(FieldDescriptor.of("logRequest"), batch.a);
            w_2 encoder = new w_2(new x5.d_2(Map.of(s2.i_2.class, batchEncoder), Map.of(), null, true), null, null, null);
            FeatureHandler handler = new FeatureHandler(0, new r2.b_2(encoder, 5000));
            s2.i_2 batch = new s2.i_2(List.of(Map.of("source", "crash")));

            // The first argument of the request is sent as the X-Goog-Api-Key header, as the check
            // on seen[1] shows.
            m4_2 response = handler.d(new c_2("key-1", new URL(base, "log"), batch, 0));
            assertEquals(200, response.a);
            assertEquals(2500L, response.c);
            // The single map in the list becomes a one-element JSON array under logRequest.
            assertEquals("{\"logRequest\":[{\"source\":\"crash\"}]}", seen[0]);
            assertEquals("key-1", seen[1]);

            // This time no key is given; the redirect comes back as code 302, with its Location
            // target in response.b.
            m4_2 moved = handler.d(new c_2(null, new URL(base, "moved"), batch, 0));
            assertEquals(302, moved.a);
            assertEquals("/log", moved.b.getPath());
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }
}
