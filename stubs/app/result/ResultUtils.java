// Stands in for kotlin.ResultKt (throwOnFailure, createFailure); a failure is an app.lang.Result.Failure.
package app.result;

import app.lang.Result;

public final class ResultUtils {
    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    public static Result.Failure createFailure(Throwable exception) {
        return new Result.Failure(exception);
    }
}
