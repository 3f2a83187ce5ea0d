// Stands in for datatransport's Logging (r = e, q = d).
package m3;

public final class a_2 {
    public static void r(String tag, String message, Throwable error) {
        android.util.Log.e("TRuntime." + tag, message, error);
    }

    public static void q(String tag, String format, Object argument) {
        android.util.Log.d("TRuntime." + tag, String.format(format, argument));
    }
}
