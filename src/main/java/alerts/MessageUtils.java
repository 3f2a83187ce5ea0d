package alerts;

import android.content.Context;

import app.ui.UiUtils;

/**
 * Shows a message as a toast; see UiUtils.showToast.
 */
public final class MessageUtils {
    public static void show(Context context, String message, Integer messageId, int mask) {
        UiUtils.showToast(context, message, messageId, mask);
    }
}
