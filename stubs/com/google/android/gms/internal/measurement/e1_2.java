// Stands in for the Google measurement client: runs the requests it is given (b) against a small in-memory store (events, in order; user properties; conditional properties; ids and screen; sessions), for reading back. Field b = its clock, f = the fallback id counter.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import java.time.Clock;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class e1_2 {
    public final List<m1_2> events = new ArrayList<>();
    public final Bundle userProperties = new Bundle();
    public final List<Bundle> conditionalProperties = new ArrayList<>();
    public final Set<String> sessions = new HashSet<>();
    public Bundle defaultParameters;
    public String appId;
    public String currentScreenName;
    public String appInstanceId;
    public Long id;
    public String currentScreenClass;
    public Integer maxUserProperties;
    public final Clock b = Clock.systemUTC();
    public long f;

    public void b(Runnable request) {
        request.run();
    }
}
