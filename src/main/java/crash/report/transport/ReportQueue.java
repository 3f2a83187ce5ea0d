/*
 * Throttles and sends crash reports. The constructor takes the rate, refill rate and interval from
 * throttle settings, sizes a bounded queue from the per-minute rate, and backs a single-thread
 * executor with that queue. getAvailableCapacity keeps a counter that grows by one per elapsed
 * interval while the queue is full and shrinks otherwise. sendReport wraps a report at HIGHEST
 * priority and passes it to the transport with a ReportSendCallback, which fails or completes the
 * given task.
 */
package crash.report.transport;

import android.os.SystemClock;
import android.util.Log;

import androidx.lifecycle.p0_2;

import com.google.android.gms.internal.measurement.b4_2;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import l5.b0_2;

import tasks.f;

public final class ReportQueue {

  // Backoff controls
  public final double maxRatePerMinute;
  public final double refillRate;
  public final long refillIntervalMillis;

  public int currentCapacity;
  public long lastRefillMillis;

  public final int queueCapacity;
  public final ArrayBlockingQueue sendQueue;
  public final ThreadPoolExecutor executor;
  public final p0_2 transport;
  public final b4_2 eventLogger;

  // Reports sent within two seconds after this time make the callback wait for a background thread.
  public final long createdAtMillis;

  public ReportQueue(p0_2 transport,  q5.b_2 throttleSettings, b4_2 eventLogger) {
    this.maxRatePerMinute = throttleSettings.d;
    this.refillRate = throttleSettings.e;
    // Converts the interval to milliseconds as a long; for example, 60 becomes 60000.
    this.refillIntervalMillis = throttleSettings.f * 1000L;
    this.transport = transport;
    this.eventLogger = eventLogger;
    this.createdAtMillis = SystemClock.elapsedRealtime();
    // The cast truncates, so a rate of 2.9 gives a queue of 2. ArrayBlockingQueue rejects a
    // capacity below 1 with IllegalArgumentException.
    this.queueCapacity = (int) maxRatePerMinute;
    this.sendQueue = new ArrayBlockingQueue(queueCapacity);
    this.executor =
        new ThreadPoolExecutor(
            1,
            1,
            0,
            TimeUnit.MILLISECONDS,
            sendQueue);

    currentCapacity = 0;
    lastRefillMillis = 0;
  }

  public final int getAvailableCapacity() {
    if (lastRefillMillis == 0) {
      lastRefillMillis = System.currentTimeMillis();
    }
    // Integer division counts whole intervals only. Example: with an interval of 60000 ms and
    // 150000 ms since the last change, periodsPassed is 2. With a full queue and currentCapacity 3
    // the result is 5, capped at 100; otherwise it is max(0, 1) = 1.
    int periodsPassed = (int) ((System.currentTimeMillis() - lastRefillMillis) / refillIntervalMillis);
    int availableCapacity;

    if (sendQueue.size() == queueCapacity) {
      availableCapacity = Math.min(100, currentCapacity + periodsPassed);
    } else {
      availableCapacity = Math.max(0, currentCapacity - periodsPassed);
    }

    // The timestamp moves only when the value changes, so partial intervals keep accumulating
    // across calls that change nothing.
    if (currentCapacity != availableCapacity) {
      currentCapacity = availableCapacity;
      lastRefillMillis = System.currentTimeMillis();
    }

    return availableCapacity;
  }

  public final void sendReport(j5.a_2 report, f task) {

    String message = "Sending report through Google DataTransport: " + report.b;
    if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
      Log.d("FirebaseCrashlytics", message, null);
    }

    boolean isAppQualityHistogram =
        (SystemClock.elapsedRealtime() - createdAtMillis) < 2000;

    // Send report data as DataTransport event.
    b0_2 logEvent = report.a;

    q2.c_2 logPriority = q2.c_2.HIGHEST;

    q2.a_2 logPayload = new q2.a_2(logEvent, logPriority);

    ReportSendCallback logCallback =
        new ReportSendCallback(this, task, isAppQualityHistogram, report);

    transport.f(logPayload, logCallback);
  }
}
