// Stands in for kotlin.Pair (first, second); h8.e_2 and app.lang.IndexPair are the same pair under other names.
package h8;

public class Pair {
    public final Object first;
    public final Object second;

    public Pair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public String toString() {
        return new kotlin.Pair(first, second).toString();
    }
}
