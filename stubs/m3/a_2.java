// Stands in for OkHttp's CertificateChainCleaner; its static r and q stand in for datatransport's Logging.e and Logging.d.
package m3;

import okhttp3.internal.tls.CertificateChainCleaner;

public abstract class a_2 extends CertificateChainCleaner {
    public static void r(String tag, String message, Throwable error) {
        android.util.Log.e("TRuntime." + tag, message, error);
    }

    public static void q(String tag, String format, Object argument) {
        android.util.Log.d("TRuntime." + tag, String.format(format, argument));
    }
}
