/*
 * Static forwards to UiUtils and to the Kotlin collections library.
 */
package common;

import android.content.Context;

import java.util.List;

import app.ui.UiUtils;
import kotlin.collections.CollectionsKt;

/**
 * Shows a toast (see UiUtils.showToast) and copies lists.
 */
public final class Helpers {
    public static void show(Context context, String message, Integer messageId, int mask) {
        UiUtils.showToast(context, message, messageId, mask);
    }

    public static <T> List<T> copyList(Iterable<T> items) {
        // Kotlin's toList returns a separate list in iteration order, so later changes to the
        // source do not show in it.
        return CollectionsKt.toList(items);
    }
}
