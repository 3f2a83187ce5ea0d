// Stands in for OkHttp's Platform (TLS extensions, selected protocol, cleartext policy, chain cleaner, trust root index).
package app.net.tls;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

import okhttp3.internal.tls.BasicTrustRootIndex;
import okhttp3.internal.tls.CertificateChainCleaner;
import okhttp3.internal.tls.TrustRootIndex;

public abstract class TrustManagerProvider {
    /**
     * Abstract here, where OkHttp's Platform defaults to no extensions, a null protocol, allowed
     * cleartext and a basic chain cleaner.
     */
    public abstract void configureTls(SSLSocket socket, String hostname, List protocols)
            throws IOException, NoSuchMethodException;

    public abstract String selectProtocol(SSLSocket socket) throws NoSuchMethodException;

    public abstract boolean isCleartextPermitted(String hostname);

    public abstract CertificateChainCleaner createCertificateChainCleaner(X509TrustManager trustManager);

    public TrustRootIndex createTrustRootIndex(X509TrustManager trustManager) {
        return new BasicTrustRootIndex(trustManager.getAcceptedIssuers());
    }
}
