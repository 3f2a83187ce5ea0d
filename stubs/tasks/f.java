// Stands in for play-services' TaskCompletionSource (a = trySetException, b = trySetResult).
package tasks;

public class f extends TaskSource {
    public void a(Exception exception) {
        setException(exception);
    }

    public void b(Object result) {
        setResult(result);
    }
}
