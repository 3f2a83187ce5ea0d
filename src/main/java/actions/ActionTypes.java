package actions;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.contacts4.ContactActionType;

/**
 * Tells which action a data row of a messaging or calling app stands for, from its account type
 * and MIME type. Rows of other accounts, and MIME types naming no call or message, are UNDEFINED.
 */
public final class ActionTypes {
    public static final List<String> ACCOUNT_TYPES = Arrays.asList(
            "com.skype.raider", "com.whatsapp", "com.fb", "com.google.android.apps.tachyon");

    public static ContactActionType resolve(String accountType, String mimeType) {
        if (!ACCOUNT_TYPES.contains(accountType)) {
            return ContactActionType.UNDEFINED;
        }
        String type = mimeType.toLowerCase(Locale.ROOT);
        if (type.contains("video")) {
            return ContactActionType.VIDEO_CALL;
        }
        if (type.contains("call") || type.contains("voip") || type.contains("audio") || type.contains("phone")) {
            return ContactActionType.AUDIO_CALL;
        }
        if (type.contains("message") || type.contains("profile") || type.contains("chat") || type.contains("sms")) {
            return ContactActionType.MESSAGING;
        }
        return ContactActionType.UNDEFINED;
    }
}
