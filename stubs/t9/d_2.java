// Stands in for OkHttp's ExchangeCodec (g = connection).
package t9;

public interface d_2 {
    s9.l_2 g();
}
