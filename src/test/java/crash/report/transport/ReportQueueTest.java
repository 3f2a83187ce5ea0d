/*
 * Drives ReportQueue with a receiver that records every event it is given. A report sent right
 * after the queue is built is followed by a forced flush at HIGHEST priority; a later report is
 * not. A receiver that throws fails the task instead of completing it. The last test sets the
 * queue's fields directly to see how getAvailableCapacity moves its capacity with elapsed time.
 */
package crash.report.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import androidx.lifecycle.p0_2;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import tasks.f;

@RunWith(RobolectricTestRunner.class)
public class ReportQueueTest {
    private final List<Object> received = new ArrayList<>();
    private final j5.a_2 report = new j5.a_2(new l5.b0_2(), "session-1");

    private ReportQueue queue(Consumer<Object> receiver) {
        return new ReportQueue(new p0_2(receiver, null, null, null, null, 0), new q5.b_2(1, 2, 60), null);
    }

    @Test
    public void reportRightAfterStartGoesAtHighestAndWaitsForTheForcedFlush() {
        f task = new f();
        queue(received::add).sendReport(report, task);
        assertSame(report.a, ((q2.a_2) received.get(0)).a);
        assertEquals(q2.c_2.HIGHEST, ((q2.a_2) received.get(0)).b);
        // The second event is the bare HIGHEST value, which the test treats as the forced flush.
        // The task then holds the report itself as its result.
        assertEquals(q2.c_2.HIGHEST, received.get(1));
        assertSame(report, task.result);
    }

    @Test
    public void laterReportSkipsTheFlushAndAnErrorFailsTheTask() {
        ReportQueue queue = queue(received::add);
        // Advancing the clock three seconds past construction makes this a later send, so only the
        // report's event arrives, with no flush.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        f task = new f();
        queue.sendReport(report, task);
        assertEquals(1, received.size());
        assertSame(report, task.result);

        f failed = new f();
        // The receiver's exception becomes the task's exception, and the task gets no result.
        queue(event -> { throw new IllegalStateException("offline"); }).sendReport(report, failed);
        assertEquals("offline", failed.getException().getMessage());
        assertNull(failed.result);
    }

    @Test
    public void capacityStepsOnePerWholeIntervalUpWhileFullElseDown() {
        ReportQueue queue = queue(received::add);
        queue.sendQueue.add((Runnable) () -> { });
        queue.currentCapacity = 5;
        // With an item pending and 150 s since the last refill, capacity rises two steps, from 5
        // to 7.
        queue.lastRefillMillis = System.currentTimeMillis() - 150000;
        assertEquals(7, queue.getAvailableCapacity());
        queue.sendQueue.clear();
        // With the queue empty and 61 s elapsed, capacity drops one step, to 6. The repeated call
        // also returns 6, which shows that the first call reset the refill time.
        queue.lastRefillMillis = System.currentTimeMillis() - 61000;
        assertEquals(6, queue.getAvailableCapacity());
        assertEquals(6, queue.getAvailableCapacity());
    }
}
