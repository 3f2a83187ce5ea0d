// Stands in for the measurement client's session requests (origin): kind 1 begins one, kind 0 ends it, in the client's store.
package com.google.android.gms.internal.measurement;

public class k1_2 implements Runnable {
    public final e1_2 client;
    public final String origin;
    public final int kind;

    public k1_2(e1_2 client, String origin, int kind) {
        this.client = client;
        this.origin = origin;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            client.sessions.add(origin);
        } else {
            client.sessions.remove(origin);
        }
    }
}
