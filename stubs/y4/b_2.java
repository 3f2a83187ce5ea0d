// Stands in for kotlin.ResultKt (q = throwOnFailure) and kotlin.collections.ArraysKt (t = contentToString).
package y4;

public class b_2 {
    public static void q(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    public static String t(Object[] array) {
        return java.util.Arrays.toString(array);
    }
}
