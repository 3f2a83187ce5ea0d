// Stands in for the measurement client's getter requests; kind 0 app id, 1 current screen name, 2 app instance id, 3 generated id, 4 current screen class, answered from the client's store.
package com.google.android.gms.internal.measurement;

public class l1_2 implements Runnable {
    public final e1_2 client;
    public final q0_2 result;
    public final int kind;

    public l1_2(e1_2 client, q0_2 result, int kind) {
        this.client = client;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void run() {
        Object[] answers = {client.appId, client.currentScreenName, client.appInstanceId, client.id, client.currentScreenClass};
        result.c(answers[kind]);
    }
}
