/*
 * Chooses the TLS socket adapters available at runtime and hands per-socket TLS setup and protocol
 * lookup to the first adapter that matches a socket. It also reports the platform's cleartext
 * policy for a host and builds a certificate chain cleaner for a trust manager. The adapter list
 * is fixed when the object is built, so later lookups depend only on that order and on each
 * adapter's matchesSocket.
 */
package app.net.tls;

import android.net.http.X509TrustManagerExtensions;
import android.os.Build;
import android.security.NetworkSecurityPolicy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

import okhttp3.internal.platform.android.Android10SocketAdapter;
import okhttp3.internal.platform.android.AndroidCertificateChainCleaner;
import okhttp3.internal.platform.android.AndroidSocketAdapter;
import okhttp3.internal.platform.android.BouncyCastleSocketAdapter;
import okhttp3.internal.platform.android.ConscryptSocketAdapter;
import okhttp3.internal.platform.android.DeferredSocketAdapter;
import okhttp3.internal.platform.android.SocketAdapter;
import okhttp3.internal.tls.BasicCertificateChainCleaner;
import okhttp3.internal.tls.CertificateChainCleaner;

import app.contacts3.ContactsRepository;
import kotlin.collections.ArraysKt;

public final class CertificateTrustHelper extends TrustManagerProvider {
    /**
     * Computed once when the class loads, from the same condition the constructor uses for the API
     * 29 adapter.
     */
    public static final boolean platformSupported =
            ContactsRepository.isDalvikVm() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    public final ArrayList<SocketAdapter> checkers;

    public CertificateTrustHelper()
    {
        super();
        Android10SocketAdapter api29Adapter = null;
        // The API 29 adapter is created only on a Dalvik VM at Android Q or later; otherwise it
        // stays null and the filter below removes it.
        if (ContactsRepository.isDalvikVm() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            api29Adapter = new Android10SocketAdapter();
        }

        // The three deferred adapters are always listed, after the API 29 one; whether each one
        // stays depends on isSupported below.
        DeferredSocketAdapter adapter1 = new DeferredSocketAdapter(AndroidSocketAdapter.Companion.getPlayProviderFactory());
        DeferredSocketAdapter adapter2 = new DeferredSocketAdapter(ConscryptSocketAdapter.Companion.getFactory());
        DeferredSocketAdapter adapter3 = new DeferredSocketAdapter(BouncyCastleSocketAdapter.Companion.getFactory());
        // null entries are dropped here
        List<SocketAdapter> adapters = ArraysKt.filterNotNull(new SocketAdapter[]{
                api29Adapter, adapter1, adapter2, adapter3
        });
        checkers = new ArrayList<>();
        // Only adapters whose isSupported() returns true are kept. Order is preserved, so earlier entries
        // win in the lookups below.
        for (var adapter : adapters) {
            if (adapter.isSupported()) checkers.add(adapter);
        }

    }

    @Override
    public final void configureTls(SSLSocket socket, String hostname,
                             List protocols) throws IOException, NoSuchMethodException {
        SocketAdapter adapter = null;
        // Linear search in list order; the first adapter whose matchesSocket returns true handles
        // the socket.
        for (SocketAdapter candidate : checkers) {
            if (candidate.matchesSocket(socket)) {
                adapter = candidate;
                break;
            }
        }
        // When no adapter matches, the socket is left unconfigured and no error is raised.
        if (adapter != null) {
            adapter.configureTlsExtensions(socket, hostname,
                    protocols);
        }
    }

    @Override
    public final String selectProtocol(SSLSocket socket) throws NoSuchMethodException {
        SocketAdapter adapter = null;
        for (SocketAdapter candidate : checkers) {
            if (candidate.matchesSocket(socket)) {
                adapter = candidate;
                break;
            }
        }
        // When no adapter matches, the result is null.
        if (adapter != null) {
                return adapter.getSelectedProtocol(socket);
            }
        return null;
    }

    @Override
    public final boolean isCleartextPermitted(String hostname) {
        // Delegates to the platform network security policy, per host name.
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname);
    }

    @Override
    public final CertificateChainCleaner createCertificateChainCleaner(X509TrustManager trustManager) {
        CertificateChainCleaner res = null;
        X509TrustManagerExtensions trustManagerExtensions;
        // The extensions constructor rejects trust managers it does not support with
        // IllegalArgumentException; that case falls back to the basic cleaner below.
        try {
             trustManagerExtensions = new X509TrustManagerExtensions(trustManager);
        }
        catch(IllegalArgumentException e) {
            trustManagerExtensions = null;
        }
        if (trustManagerExtensions != null)
            res = new AndroidCertificateChainCleaner(trustManager,trustManagerExtensions);
        // The fallback cleaner is built from a root index that createTrustRootIndex makes from the
        // same trust manager.
        return ((res != null) ? res : new BasicCertificateChainCleaner(createTrustRootIndex(trustManager)));
    }
}
