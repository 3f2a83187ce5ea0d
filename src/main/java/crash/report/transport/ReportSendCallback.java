package crash.report.transport;

import j5.c0_2;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import q2.e_2;

import runnables.IndexedRunnable;

import tasks.f;

/** Implements the continuations used as actions to take after a report is sent. */
public final class ReportSendCallback implements e_2 {
  public final ReportQueue queue;
  public final f task;
  public final boolean waitForCompletion;
  public final j5.a_2 report;

  public ReportSendCallback(
      ReportQueue queue,
      f task,
      boolean waitForCompletion,
      j5.a_2 report) {
    this.queue = queue;
    this.task = task;
    this.waitForCompletion = waitForCompletion;
    this.report = report;
  }

  @Override
  public final void b(Exception exception) {
    // A non-null exception fails the task at once; no wait happens and the report is never passed
    // to the success result.
    if (exception != null) {
      task.a(exception);
      return;
    }

    if (waitForCompletion) {
      // Wait up to two seconds for the thread to count down the latch; an interrupt
      // during the wait does not end it and is restored afterwards.
      CountDownLatch latch = new CountDownLatch(1);
      // The latch is handed to the queue's runnable; only a count-down from that thread ends the
      // wait before the two seconds run out.
      new Thread(new IndexedRunnable(queue, 6, latch)).start();
      TimeUnit unit = TimeUnit.SECONDS;
      ExecutorService executor = c0_2.a;
      boolean interrupted = false;
      try {
        long remainingNanos = unit.toNanos(2L);
        long deadline = System.nanoTime() + remainingNanos;
        while (true) {
          try {
            latch.await(remainingNanos, TimeUnit.NANOSECONDS);
            break;
          } catch (InterruptedException e) {
            interrupted = true;
            // After an interrupt the wait resumes with only what is left of the two seconds
            // (2,000,000,000 ns). A zero or negative remainder makes await return at once, so the
            // loop still ends.
            remainingNanos = deadline - System.nanoTime();
          }
        }
      } finally {
        if (interrupted) {
          Thread.currentThread().interrupt();
        }
      }
    }
    // The report goes to the task whether the latch counted down or the wait timed out.
    task.b(report);
  }
}
