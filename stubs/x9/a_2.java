// Stands in for OkHttp's Android10SocketAdapter.
package x9;

import okhttp3.internal.platform.android.Android10SocketAdapter;

public final class a_2 extends m_2 {
    public a_2() {
        super(new Android10SocketAdapter());
    }
}
