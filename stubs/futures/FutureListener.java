// Stands in for the cancellation future of androidx.concurrent.futures' CallbackToFutureAdapter.Completer; hands on to AbstractResolvableFuture.
package futures;

import androidx.concurrent.futures.AbstractResolvableFuture;

public final class FutureListener extends AbstractResolvableFuture<Object> {
}
