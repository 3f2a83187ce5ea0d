/*
 * Adapts the MeasurementApi interface onto one e1_2 client by wrapping each call's arguments in a
 * task object and handing it to client.b. Setters and session calls return right after dispatch.
 * Getters first create a q0_2, pass it into the task, then call result.w with a per-call bound and
 * convert what comes back with q0_2.x. When nothing comes back, some getters substitute a fallback
 * (a random id, 25, an empty list or map) and the String getters return null.
 */
package app.analytics2;

import android.os.BaseBundle;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.e1_2;
import com.google.android.gms.internal.measurement.g1_2;
import com.google.android.gms.internal.measurement.h1_2;
import com.google.android.gms.internal.measurement.i1_2;
import com.google.android.gms.internal.measurement.k1_2;
import com.google.android.gms.internal.measurement.l1_2;
import com.google.android.gms.internal.measurement.m1_2;
import com.google.android.gms.internal.measurement.q0_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import app.measurement.MeasurementApi;

public final class MeasurementBridge implements MeasurementApi {

    /**
     * The single client that every method dispatches to; it is set once in the constructor.
     */
    public final e1_2 client;

    public MeasurementBridge(e1_2 client) {
        this.client = client;
    }

    @Override
    public final long generateId() {
        // The q0_2 travels inside the task so the client can fill it, and w(500L) then reads it
        // back.
        q0_2 result = new q0_2();
        e1_2 client = this.client;
        // The int argument of l1_2 chooses the value requested: 3 here, 2 for getAppInstanceId, 0
        // for getAppId, 1 for getCurrentScreenName and 4 for getCurrentScreenClass.
        client.b(new l1_2(client, result, 3));
        Long id = (Long) q0_2.x(result.w(500L), Long.class);
        if (id == null) {
            long nanoTime = System.nanoTime();
            // The bare getClass call throws NullPointerException when client.b is null, before any
            // fallback id is built.
            client.b.getClass();
            long seed = nanoTime ^ System.currentTimeMillis();
            // The pre-increment bumps the client's counter f on every fallback, so two fallbacks
            // whose time-based seeds collide still return different values.
            return new Random(seed).nextLong() + ++client.f;
        }
        return id;
    }

    @Override
    public final void logEvent(String origin, String name, Bundle params) {
        e1_2 client = this.client;
        // The call is dispatched and not waited on, so no result or failure reaches the caller.
        client.b(new m1_2(client, origin, name, params, true));
    }

    @Override
    public final int getMaxUserProperties(String origin) {
        q0_2 result = new q0_2();
        e1_2 client = this.client;
        client.b(new h1_2(client, origin, result, 1));
        Integer integer = (Integer) q0_2.x(result.w(10000L), Integer.class);
        if (integer == null) {
            // When no Integer arrives within the bound, 25 is used as the limit.
            return 25;
        }
        return integer;
    }

    @Override
    public final void endSession(String origin) {
        e1_2 client = this.client;
        // endSession passes 0 and beginSession passes 1 to the same k1_2 task.
        client.b(new k1_2(client, origin, 0));
    }

    @Override
    public final String getAppInstanceId() {
        q0_2 result = new q0_2();
        e1_2 client = this.client;
        client.b(new l1_2(client, result, 2));
        return (String) q0_2.x(result.w(500L), String.class);
    }

    @Override
    public final void setDefaultEventParameters(Bundle params) {
        e1_2 client = this.client;
        client.b(new g1_2(client, params, 0));
    }

    @Override
    public final String getAppId() {
        q0_2 result = new q0_2();
        e1_2 client = this.client;
        client.b(new l1_2(client, result, 0));
        return (String) q0_2.x(result.w(50L), String.class);
    }

    @Override
    public final List getConditionalUserProperties(String origin, String name) {
        q0_2 result = new q0_2();
        e1_2 client = this.client;
        client.b(new i1_2(client, origin, name, result, 0));
        // A null result becomes the immutable Collections.EMPTY_LIST, so callers never receive
        // null but cannot add to the returned list.
        List list = (List) q0_2.x(result.w(5000L), List.class);
        return list == null ? Collections.EMPTY_LIST : list;
    }

    @Override
    public final void beginSession(String origin) {
        e1_2 client = this.client;
        client.b(new k1_2(client, origin, 1));
    }

    @Override
    public final Map getUserProperties(String origin, String name, boolean includeInternal) {
        q0_2 result = new q0_2();
        e1_2 client = this.client;
        client.b(new m1_2(client, origin, name, includeInternal, result));
        BaseBundle bundle = result.w(5000L);
        // A null or empty bundle yields the immutable EMPTY_MAP, while a bundle whose values are
        // all dropped yields an empty mutable HashMap.
        if (bundle != null && bundle.size() != 0) {
            int size = bundle.size();
            HashMap map = new HashMap<>(size);
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                // Only Double, Long and String values are copied, so a bundle {a=1L, b=true}
                // becomes {a=1L}.
                if (value instanceof Double || value instanceof Long || value instanceof String) {
                    map.put(key, value);
                }
            }
            return map;
        }
        return Collections.EMPTY_MAP;
    }

    @Override
    public final String getCurrentScreenName() {
        q0_2 result = new q0_2();
        e1_2 client = this.client;
        client.b(new l1_2(client, result, 1));
        return (String) q0_2.x(result.w(500L), String.class);
    }

    @Override
    public final void setConditionalUserProperty(String origin, String name, Bundle value) {
        e1_2 client = this.client;
        // i1_2 mode 1 sends the property Bundle, while mode 0 in getConditionalUserProperties
        // carries a q0_2 to read results back.
        client.b(new i1_2(client, origin, name, value, 1));
    }

    @Override
    public final String getCurrentScreenClass() {
        q0_2 result = new q0_2();
        e1_2 client = this.client;
        client.b(new l1_2(client, result, 4));
        return (String) q0_2.x(result.w(500L), String.class);
    }

}
