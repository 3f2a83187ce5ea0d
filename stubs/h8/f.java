// Stands in for kotlin.Result.Failure.
package h8;

public class f implements java.io.Serializable {
    public final Throwable exception;

    public f(Throwable exception) {
        this.exception = exception;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof f && java.util.Objects.equals(exception, ((f) other).exception);
    }

    @Override
    public int hashCode() {
        return exception.hashCode();
    }

    @Override
    public String toString() {
        return "Failure(" + exception + ")";
    }
}
