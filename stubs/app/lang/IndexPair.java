// Stands in for kotlin.Pair under another name: the same pair as h8.e_2 (first, second).
package app.lang;

public class IndexPair extends h8.e_2 {
    public IndexPair(Object first, Object second) {
        super(first, second);
    }
}
