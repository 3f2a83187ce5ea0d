// Stands in for Crashlytics' ReportQueue flush lambda (kind 6): force-sends the queue's transport at HIGHEST, then counts the latch down.
package runnables;

import java.util.concurrent.CountDownLatch;

import crash.report.transport.ReportQueue;

public final class IndexedRunnable implements Runnable {
    public final Object target;
    public final Object arg;

    public IndexedRunnable(Object target, int kind, Object arg) {
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        ((ReportQueue) target).transport.g(q2.c_2.HIGHEST);
        ((CountDownLatch) arg).countDown();
    }
}
