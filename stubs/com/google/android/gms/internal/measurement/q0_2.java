// Stands in for the measurement client's result receiver: a (the client's answer), w (wait for it, in ms), c (answer one value under "r"), static x (read "r" as the type, or null).
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import java.io.Serializable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class q0_2 {
    private final CountDownLatch answered = new CountDownLatch(1);
    private Bundle answer;

    public void a(Bundle answer) {
        this.answer = answer;
        answered.countDown();
    }

    public void c(Object value) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("r", (Serializable) value);
        a(bundle);
    }

    public Bundle w(long timeoutMillis) {
        try {
            answered.await(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            return null;
        }
        return answer;
    }

    public static Object x(Bundle bundle, Class type) {
        Object value = bundle == null ? null : bundle.get("r");
        return value == null ? null : type.cast(value);
    }
}
