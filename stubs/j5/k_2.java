// Stands in for the Crashlytics runnable that runs a controller task on the background worker.
package j5;

public final class k_2 implements Runnable {
    public final o_2 task;

    public k_2(o_2 task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.call();
    }
}
