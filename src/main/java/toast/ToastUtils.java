/*
 * Passes the message, its resource id and the mask unchanged to UiUtils.showToast.
 */
package toast;

import android.content.Context;

import app.ui.UiUtils;

/**
 * Shows a toast; see UiUtils.showToast.
 */
public final class ToastUtils {
    public static void show(Context context, String message, Integer messageId, int mask) {
        UiUtils.showToast(context, message, messageId, mask);
    }
}
