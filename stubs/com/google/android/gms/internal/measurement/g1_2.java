// Stands in for the measurement client's set-default-event-parameters request, kept in the client's store.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public class g1_2 implements Runnable {
    public final e1_2 client;
    public final Bundle params;

    public g1_2(e1_2 client, Bundle params, int kind) {
        this.client = client;
        this.params = params;
    }

    @Override
    public void run() {
        client.defaultParameters = params;
    }
}
