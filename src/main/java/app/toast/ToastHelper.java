package app.toast;

import android.content.Context;

import app.ui.UiUtils;

public final class ToastHelper {
    public static void showToast(Context context, String message, Integer messageId, int mask) {
        UiUtils.showToast(context, message, messageId, mask);
    }
}
