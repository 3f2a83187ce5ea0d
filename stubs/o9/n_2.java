// Stands in for okhttp3.Interceptor (a = intercept).
package o9;

import java.io.IOException;

public interface n_2 {
    s_2 a(t9.f chain) throws IOException;
}
