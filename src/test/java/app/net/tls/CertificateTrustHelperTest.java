package app.net.tls;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.org.conscrypt.OpenSSLSocketImpl;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.X509TrustManager;

import okhttp3.Protocol;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CertificateTrustHelperTest {
    static final String SELF_SIGNED = "-----BEGIN CERTIFICATE-----\n"
            + "MIIBNTCB3aADAgECAgh0rWudko9HbDAKBggqhkjOPQQDAjAPMQ0wCwYDVQQDEwR0\n"
            + "ZXN0MCAXDTI2MTIxNjEzNDg0MFoYDzIxMjYxMTIyMTM0ODQwWjAPMQ0wCwYDVQQD\n"
            + "EwR0ZXN0MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAEAhQU1dNFY7Ag1iBcm/O9\n"
            + "2yFH09GWE1/92/+hE94JxGKaiDScMSzgt8909D3IwfHtgFXq3Ft9p2gxwQ8hmYdQ\n"
            + "DaMhMB8wHQYDVR0OBBYEFH72xWuPxRtARTVpCVT2XkzcOsAeMAoGCCqGSM49BAMC\n"
            + "A0cAMEQCIGUAnUSAT0tDB5ZrkVt44wxNio13FE8lPs1NyWqK1Fy+AiAwYvl9T6Pr\n"
            + "3zy7sw/QIDi0Q1zKIK/zty/fQW9GWVjYsQ==\n"
            + "-----END CERTIFICATE-----\n";

    public static class RootsTrustManager implements X509TrustManager {
        final X509Certificate[] roots;

        public RootsTrustManager(X509Certificate... roots) {
            this.roots = roots;
        }

        @Override public void checkClientTrusted(X509Certificate[] chain, String authType) { }
        @Override public void checkServerTrusted(X509Certificate[] chain, String authType) { }
        @Override public X509Certificate[] getAcceptedIssuers() { return roots; }
    }

    public static class HostnameTrustManager extends RootsTrustManager {
        String checkedHost;

        public List<X509Certificate> checkServerTrusted(X509Certificate[] chain, String authType, String host) {
            checkedHost = host;
            return Arrays.asList(chain[0]);
        }
    }

    static class OtherSocket extends OpenSSLSocketImpl {
    }

    final CertificateTrustHelper helper = new CertificateTrustHelper();

    @Test
    public void setsUpTlsOnlyOnSocketsAnAdapterAccepts() throws Exception {
        OpenSSLSocketImpl playSocket = new OpenSSLSocketImpl();
        playSocket.alpnSelected = "h2".getBytes(UTF_8);

        helper.configureTls(playSocket, "example.com", List.of(Protocol.HTTP_2, Protocol.HTTP_1_1));

        assertTrue(playSocket.sessionTickets);
        assertEquals("example.com", playSocket.hostname);
        assertArrayEquals("\u0002h2\u0008http/1.1".getBytes(UTF_8), playSocket.alpnProtocols);
        assertEquals("h2", helper.selectProtocol(playSocket));

        OtherSocket otherSocket = new OtherSocket();
        otherSocket.alpnSelected = "h2".getBytes(UTF_8);
        helper.configureTls(otherSocket, "example.com", List.of(Protocol.HTTP_2));
        assertNull(otherSocket.alpnProtocols);
        assertNull(helper.selectProtocol(otherSocket));
    }

    @Test
    public void theChainCleanerAsksAHostnameAwareTrustManagerElseWalksToATrustedRoot() throws Exception {
        X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(SELF_SIGNED.getBytes(UTF_8)));

        HostnameTrustManager hostnameAware = new HostnameTrustManager();
        assertEquals(List.of(cert), helper.createCertificateChainCleaner(hostnameAware).clean(List.of(cert, cert), "example.com"));
        assertEquals("example.com", hostnameAware.checkedHost);

        assertEquals(List.of(cert), helper.createCertificateChainCleaner(new RootsTrustManager(cert)).clean(List.of(cert), "example.com"));
        assertThrows(SSLPeerUnverifiedException.class,
                () -> helper.createCertificateChainCleaner(new RootsTrustManager()).clean(List.of(cert), "example.com"));
    }
}
