package app.sync.coroutine;

/**
 * The blocking load that runs inside runInterruptible.
 */
public interface FetchRunnable {
    Object fetch() throws Exception;
}
