// Stands in for datatransport's CCT backend response: status code, redirect location and the wait before the next request.
package com.google.android.gms.internal.measurement;

import java.net.URL;

public final class m4_2 {
    public final int a;
    public final URL b;
    public final long c;

    public m4_2(int a, URL b, long c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
