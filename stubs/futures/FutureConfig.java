// Stands in for androidx.concurrent.futures' CallbackToFutureAdapter.Completer: the future it completes, its cancellation future (resolver) and its tag.
package futures;

public final class FutureConfig {
    public Object tag;
    public CallbackFuture future;
    public FutureListener resolver;
}
