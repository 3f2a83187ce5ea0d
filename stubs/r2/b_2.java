// Stands in for datatransport's CctTransportBackend (a = its data encoder, whose n holds the encoder config; g_2 = read timeout).
package r2;

import androidx.emoji2.text.w_2;

public class b_2 {
    public final w_2 a;
    public final int g_2;

    public b_2(w_2 a, int g_2) {
        this.a = a;
        this.g_2 = g_2;
    }
}
