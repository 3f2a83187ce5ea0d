// Stands in for kotlin.collections.EmptyList (n = INSTANCE).
package i8;

public final class o_2 {
    public static final java.util.List n = kotlin.collections.EmptyList.INSTANCE;
}
