// Stands in for a two-slot holder: a view binding (o, p = its views), and coil's RequestService (o = the image loader, z = a request's error result).
package com.google.android.gms.internal.measurement;

import request.ErrorResult;
import request.ImageRequest;

public class b4_2 {
    public Object o;
    public Object p;

    public b4_2(Object o, int kind, Object p) {
        this.o = o;
        this.p = p;
    }

    public static ErrorResult z(ImageRequest request, Throwable throwable) {
        return new ErrorResult(request.getError(), request, throwable);
    }
}
