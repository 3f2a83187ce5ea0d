// Stands in for the measurement client's get-max-user-properties request (origin), answered from the client's store.
package com.google.android.gms.internal.measurement;

public class h1_2 implements Runnable {
    public final e1_2 client;
    public final q0_2 result;

    public h1_2(e1_2 client, String origin, q0_2 result, int kind) {
        this.client = client;
        this.result = result;
    }

    @Override
    public void run() {
        result.c(client.maxUserProperties);
    }
}
