// Stands in for OkHttp's SocketAdapter (a = matchesSocket, b = getSelectedProtocol, c = isSupported,
// d = configureTlsExtensions), handing each call on to a real one.
package x9;

import java.util.List;

import javax.net.ssl.SSLSocket;

import okhttp3.internal.platform.android.SocketAdapter;

public abstract class m_2 {
    public final SocketAdapter adapter;

    protected m_2(SocketAdapter adapter) {
        this.adapter = adapter;
    }

    public final boolean a(SSLSocket socket) {
        return adapter.matchesSocket(socket);
    }

    public final String b(SSLSocket socket) {
        return adapter.getSelectedProtocol(socket);
    }

    public final boolean c() {
        return adapter.isSupported();
    }

    public final void d(SSLSocket socket, String hostname, List protocols) {
        adapter.configureTlsExtensions(socket, hostname, protocols);
    }
}
