// Stands in for androidx.core's Preconditions (checkArgument, checkArgumentNonnegative); hands on to androidx.core.
package preconditions;

import androidx.core.util.Preconditions;

public final class Objects2 {
    public static void checkArgument(String message, boolean expression) {
        Preconditions.checkArgument(expression, message);
    }

    public static int checkNonNegative(int value) {
        return Preconditions.checkArgumentNonnegative(value);
    }
}
