package strings;

import android.content.Context;

/**
 * Formats a string resource. Callers hand the format arguments wrapped in a one-element array, so
 * that array is unwrapped first.
 */
public final class ResourceStrings {
    public static String format(Context context, int resId, Object[] args) {
        if (args.length == 1 && args[0] instanceof Object[]) {
            args = (Object[]) args[0];
        }
        return context.getString(resId, args);
    }
}
