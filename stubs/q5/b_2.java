// Stands in for Crashlytics' on-demand upload settings (d = rate per minute, e = backoff base, f = backoff step in seconds).
package q5;

public final class b_2 {
    public final double d;
    public final double e;
    public final int f;

    public b_2(double d, double e, int f) {
        this.d = d;
        this.e = e;
        this.f = f;
    }
}
