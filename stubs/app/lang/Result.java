// Stands in for kotlin.Result (boxed) under its readable name; it is also an h8.g, and its Failure an h8.f.
package app.lang;

public class Result extends h8.g {
    public final Object value;

    public Result(Object value) {
        super(value);
        this.value = value;
    }

    public static class Failure extends h8.f {
        public Failure(Throwable exception) {
            super(exception);
        }
    }
}
