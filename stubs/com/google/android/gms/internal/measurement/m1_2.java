// Stands in for the measurement client's log-event request: origin, event name and parameters, recorded on the client when run.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public class m1_2 implements Runnable {
    public final e1_2 client;
    public final String origin;
    public final String name;
    public final Bundle params;
    public final boolean flag;

    public m1_2(e1_2 client, String origin, String name, Bundle params, boolean flag) {
        this.client = client;
        this.origin = origin;
        this.name = name;
        this.params = params;
        this.flag = flag;
    }

    @Override
    public void run() {
        client.events.add(this);
    }
}
