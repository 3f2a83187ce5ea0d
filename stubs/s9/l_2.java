// Stands in for OkHttp's RealConnection (j = newCodec).
package s9;

import java.io.IOException;

public interface l_2 {
    t9.d_2 j(o9.p_2 client, t9.f chain) throws IOException;
}
