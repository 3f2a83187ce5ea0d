// Stands in for firebase-encoders' ObjectEncoderContext (a/b/c/e/g = add int/long/double/Object/boolean).
package v5;

import java.io.IOException;

public interface d_2 {
    d_2 a(b_2 field, int value) throws IOException;

    d_2 b(b_2 field, long value) throws IOException;

    d_2 c(b_2 field, double value) throws IOException;

    d_2 e(b_2 field, Object value) throws IOException;

    d_2 g(b_2 field, boolean value) throws IOException;
}
