// Stands in for Crashlytics' keys-map write task: when run, it frees the holder's pending-task slot.
package a6;

public final class d_2 implements Runnable {
    public final Object target;

    public d_2(int kind, Object target) {
        this.target = target;
    }

    @Override
    public void run() {
        ((b2.a_2) target).c.set(null);
    }
}
