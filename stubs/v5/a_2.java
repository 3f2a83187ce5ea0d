// Stands in for firebase-encoders' Encoder (a = encode).
package v5;

import java.io.IOException;

public interface a_2<T, C> {
    void a(T value, C context) throws IOException;
}
