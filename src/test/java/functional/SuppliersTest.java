/*
 * Exercises MemoizingSupplier and LazySupplier. Eight threads released together must make each
 * delegate run exactly once and all receive the same object. toString must show the delegate
 * before the first call and the returned value afterwards. A thrown exception must not be
 * remembered, and a serialized copy must compute its value again. A LazySupplier with no delegate
 * must throw NullPointerException.
 */
package functional;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class SuppliersTest {
    /**
     * Returns a new StringBuilder on every call, so assertSame can tell a remembered value from a
     * recomputed one. The AtomicInteger count survives serialization, which is why the copy later
     * yields "value 2".
     */
    static final class Counter implements Supplier, Serializable {
        final AtomicInteger calls = new AtomicInteger();

        @Override
        public Object get() {
            return new StringBuilder("value " + calls.incrementAndGet());
        }

        @Override
        public String toString() {
            return "counter";
        }
    }

    @Test
    public void memoizingSuppliersCallTheirDelegateOnceAcrossThreads() throws InterruptedException {
        Counter counter = new Counter();
        MemoizingSupplier memoizing = new MemoizingSupplier(counter);
        Counter lazyCounter = new Counter();
        LazySupplier lazy = new LazySupplier();
        // LazySupplier receives its delegate through a field set after construction, not a
        // constructor argument.
        lazy.delegate = lazyCounter;
        assertEquals("Suppliers.memoize(counter)", memoizing.toString());
        assertEquals("Suppliers.memoize(counter)", lazy.toString());

        // The latch holds all eight threads at await() so that their first get() calls race.
        // Results are added to seen in pairs, memoizing first, under a lock because ArrayList is
        // not thread-safe.
        CountDownLatch start = new CountDownLatch(1);
        List<Object> seen = new ArrayList<>();
        List<Thread> threads = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            Thread thread = new Thread(() -> {
                try {
                    start.await();
                } catch (InterruptedException e) {
                    return;
                }
                Object a = memoizing.get();
                Object b = lazy.get();
                synchronized (seen) {
                    seen.add(a);
                    seen.add(b);
                }
            });
            thread.start();
            threads.add(thread);
        }
        start.countDown();
        for (Thread thread : threads) thread.join();

        assertEquals(1, counter.calls.get());
        assertEquals(1, lazyCounter.calls.get());
        // Every pair must hold the very objects the two suppliers return now, so no thread saw a
        // second computed value.
        for (int i = 0; i < seen.size(); i += 2) {
            assertSame(memoizing.get(), seen.get(i));
            assertSame(lazy.get(), seen.get(i + 1));
        }
        assertEquals("Suppliers.memoize(<supplier that returned value 1>)", memoizing.toString());
        assertEquals("Suppliers.memoize(<supplier that returned value 1>)", lazy.toString());
    }

    @Test
    public void aFailedOrForgottenComputationRunsAgain() throws IOException, ClassNotFoundException {
        AtomicInteger attempts = new AtomicInteger();
        MemoizingSupplier flaky = new MemoizingSupplier(() -> {
            if (attempts.incrementAndGet() == 1) throw new IllegalStateException("first");
            return "ok";
        });
        // The first attempt throws and leaves nothing cached. The next call runs the delegate
        // again and returns "ok", which makes two attempts in all.
        assertThrows(IllegalStateException.class, flaky::get);
        assertEquals("ok", flaky.get());
        assertEquals(2, attempts.get());

        MemoizingSupplier memoizing = new MemoizingSupplier(new Counter());
        memoizing.get();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(memoizing);
        }
        // The copy carries the Counter with its count at 1 but not the computed value. Its first
        // get() therefore calls the delegate again and gets "value 2".
        MemoizingSupplier copy = (MemoizingSupplier) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("value 2", copy.get().toString());

        assertThrows(NullPointerException.class, new LazySupplier()::get);
    }
}
