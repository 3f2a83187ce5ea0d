// Stands in for Crashlytics' CrashlyticsReportWithSessionId (a = report, b = session id).
package j5;

public final class a_2 {
    public final l5.b0_2 a;
    public final String b;

    public a_2(l5.b0_2 a, String b) {
        this.a = a;
        this.b = b;
    }
}
