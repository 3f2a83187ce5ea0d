// Stands in for OkHttp's CertificateChainCleaner.
package m3;

import okhttp3.internal.tls.CertificateChainCleaner;

public abstract class a_2 extends CertificateChainCleaner {
}
