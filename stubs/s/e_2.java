// Stands in for R8's unboxed enum ordinal: an unboxed enum value (ordinal + 1) back to its ordinal.
package s;

public final class e_2 {
    public static int b(int value) {
        return value - 1;
    }
}
