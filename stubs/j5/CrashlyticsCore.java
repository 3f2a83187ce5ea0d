// Stands in for Crashlytics' CrashlyticsCore (g = its controller).
package j5;

public final class CrashlyticsCore {
    public final q_2 g;

    public CrashlyticsCore(q_2 controller) {
        this.g = controller;
    }
}
