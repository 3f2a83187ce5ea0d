// Stands in for FirebaseCrashlytics (a = its core).
package f5;

import j5.CrashlyticsCore;

public final class c_2 {
    public final CrashlyticsCore a;

    public c_2(CrashlyticsCore core) {
        this.a = core;
    }
}
