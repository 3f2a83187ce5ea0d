// Stands in for a two-slot holder: a view binding (o, p = its views), coil's RequestService (o = the image loader, z = a request's error result), and the analytics connector's listener holder (o = the listener, F = its onMessageTriggered).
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

    public void F(int id, android.os.Bundle extras) {
        ((com.google.firebase.analytics.connector.AnalyticsConnector.AnalyticsConnectorListener) o).onMessageTriggered(id, extras);
    }

    public static ErrorResult z(ImageRequest request, Throwable throwable) {
        return new ErrorResult(request.getError(), throwable);
    }
}
