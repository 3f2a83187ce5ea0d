// Stands in for the measurement client's log-event request (origin, event name and parameters, recorded on the client when run) and its get-user-properties request (origin, name prefix, includeInternal: answers the stored properties to the result).
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public class m1_2 implements Runnable {
    public final e1_2 client;
    public final String origin;
    public final String name;
    public final Bundle params;
    public final boolean flag;
    public final q0_2 result;

    public m1_2(e1_2 client, String origin, String name, Bundle params, boolean flag) {
        this.client = client;
        this.origin = origin;
        this.name = name;
        this.params = params;
        this.flag = flag;
        this.result = null;
    }

    public m1_2(e1_2 client, String origin, String name, boolean includeInternal, q0_2 result) {
        this.client = client;
        this.origin = origin;
        this.name = name;
        this.params = null;
        this.flag = includeInternal;
        this.result = result;
    }

    @Override
    public void run() {
        if (result == null) {
            client.events.add(this);
            return;
        }
        Bundle answer = new Bundle();
        for (String key : client.userProperties.keySet()) {
            if ((name == null || key.startsWith(name)) && (flag || !key.startsWith("_"))) {
                answer.putSerializable(key, (java.io.Serializable) client.userProperties.get(key));
            }
        }
        result.a(answer);
    }
}
