// Stands in for firebase-encoders' ValueEncoderContext (d = add String, f = add boolean).
package v5;

import java.io.IOException;

public interface f {
    f d(String value) throws IOException;

    f f(boolean value) throws IOException;
}
