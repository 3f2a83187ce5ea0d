package app.common;

import android.content.Context;

import app.ui.UiUtils;

public final class MessageHelper {
    public static void show(Context context, String message, Integer messageId, int mask) {
        UiUtils.showToast(context, message, messageId, mask);
    }
}
