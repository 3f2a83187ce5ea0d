// Stands in for the Google measurement client: runs the requests it is given (b) and keeps the events they log, in order, for reading back.
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.List;

public class e1_2 {
    public final List<m1_2> events = new ArrayList<>();

    public void b(Runnable request) {
        request.run();
    }
}
