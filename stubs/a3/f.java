// Stands in for the SQLiteEventStore function that lists the transport contexts with pending events.
package a3;

public final class f {
    public final int kind;

    public f(int kind) {
        this.kind = kind;
    }
}
