// Stands in for a four-slot holder: view bindings (n/o/p/q = their views), OkHttp's Exchange (n = call, o = finder, p = codec, q = connection), and Crashlytics' background worker (C = submit).
package androidx.emoji2.text;

public class w_2 {
    public Object n;
    public Object o;
    public Object p;
    public Object q;

    public w_2() {
    }

    public w_2(Object n, Object o, Object p, Object q) {
        this.n = n;
        this.o = o;
        this.p = p;
        this.q = q;
    }

    public Object C(Runnable task) {
        task.run();
        return null;
    }
}
