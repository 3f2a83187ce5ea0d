package app.net.tls;

import android.net.http.X509TrustManagerExtensions;
import android.os.Build;
import android.security.NetworkSecurityPolicy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

import app.contacts3.ContactsRepository;

/**
 * For each socket, the first kept adapter that accepts it handles TLS setup and protocol
 * selection.
 */
public final class CertificateTrustHelper extends TrustManagerProvider {
    /**
     * This is the same condition the constructor uses to decide whether to create the first
     * adapter.
     */
    public static final boolean platformSupported =
            ContactsRepository.isDalvikVm() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    public final ArrayList<x9.m_2> checkers;

    public CertificateTrustHelper()
    {
        super();
        x9.a_2 api29Adapter = null;
        if (ContactsRepository.isDalvikVm() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            api29Adapter = new x9.a_2();
        }

        x9.l_2 adapter1 = new x9.l_2(x9.f.f_2);
        x9.l_2 adapter2 = new x9.l_2(x9.j_2.a);
        x9.l_2 adapter3 = new x9.l_2(x9.h_2.a);
        // null entries are dropped here
        List<x9.m_2> adapters = i8.f.F(new x9.m_2[]{
                api29Adapter, adapter1, adapter2, adapter3
        });
        checkers = new ArrayList<>();
        // Only adapters whose c() returns true are kept. Order is preserved, so earlier entries
        // win in the lookups below.
        for (var adapter : adapters) {
            if (adapter.c()) checkers.add(adapter);
        }

    }

    @Override
    public final void configureTls(SSLSocket socket, String hostname,
                             List protocols) throws IOException, NoSuchMethodException {
        x9.m_2 adapter = null;
        for (x9.m_2 candidate : checkers) {
            if (candidate.a(socket)) {
                adapter = candidate;
                break;
            }
        }
        // When no adapter accepts the socket, it is left as is and no exception is raised.
        if (adapter != null) {
            adapter.d(socket, hostname,
                    protocols);
        }
    }

    @Override
    public final String selectProtocol(SSLSocket socket) throws NoSuchMethodException {
        x9.m_2 adapter = null;
        for (x9.m_2 candidate : checkers) {
            if (candidate.a(socket)) {
                adapter = candidate;
                break;
            }
        }
        if (adapter != null) {
                return adapter.b(socket);
            }
        // Returns null when no adapter accepts the socket.
        return null;
    }

    @Override
    public final boolean isCleartextPermitted(String hostname) {
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname);
    }

    @Override
    public final m3.a_2 createCertificateChainCleaner(X509TrustManager trustManager) {
        m3.a_2 res = null;
        X509TrustManagerExtensions trustManagerExtensions;
        try {
             // X509TrustManagerExtensions throws IllegalArgumentException for trust managers it
             // cannot wrap. That case falls back to a cleaner built from the trust root index.
             trustManagerExtensions = new X509TrustManagerExtensions(trustManager);
        }
        catch(IllegalArgumentException e) {
            trustManagerExtensions = null;
        }
        if (trustManagerExtensions != null)
            res = new x9.b_2(trustManager,trustManagerExtensions);
        return ((res != null) ? res : new aa.a_2(createTrustRootIndex(trustManager)));
    }
}
