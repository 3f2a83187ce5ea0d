// Stands in for kotlin.Pair under another name: the same pair as h8.Pair (first, second).
package h8;

public class e_2 extends Pair {
    public e_2(Object first, Object second) {
        super(first, second);
    }
}
