// Stands in for datatransport's LogEventDropped.Reason, a ProtoEnum (n = number).
package w2;

public enum c_2 {
    MESSAGE_TOO_OLD(1);

    public final int n;

    c_2(int n) {
        this.n = n;
    }
}
