// Stands in for the measurement client's conditional-property requests: kind 0 answers those of the origin whose name starts with the given name (arg = the result), kind 1 stores one (arg = its value bundle), replacing the same origin and name.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Objects;

public class i1_2 implements Runnable {
    public final e1_2 client;
    public final String origin;
    public final String name;
    public final Object arg;
    public final int kind;

    public i1_2(e1_2 client, String origin, String name, Object arg, int kind) {
        this.client = client;
        this.origin = origin;
        this.name = name;
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            ArrayList<Bundle> matches = new ArrayList<>();
            for (Bundle property : client.conditionalProperties) {
                if (Objects.equals(origin, property.getString("origin"))
                        && property.getString("name").startsWith(name == null ? "" : name)) {
                    matches.add(property);
                }
            }
            ((q0_2) arg).c(matches);
            return;
        }
        Bundle property = new Bundle((Bundle) arg);
        property.putString("origin", origin);
        property.putString("name", name);
        client.conditionalProperties.removeIf(p -> Objects.equals(origin, p.getString("origin")) && Objects.equals(name, p.getString("name")));
        client.conditionalProperties.add(property);
    }
}
