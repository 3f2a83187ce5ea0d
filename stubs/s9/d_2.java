// Stands in for OkHttp's ExchangeFinder (a = findHealthyConnection, c = trackFailure).
package s9;

import java.io.IOException;

public interface d_2 {
    l_2 a(int connectTimeout, int readTimeout, int writeTimeout, int pingInterval,
          boolean doExtensiveHealthChecks) throws IOException;

    void c(IOException e);
}
