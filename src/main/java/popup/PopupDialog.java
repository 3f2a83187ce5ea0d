package popup;

import android.app.Dialog;
import android.content.Context;

/**
 * A popup shown over a screen; its close control dismisses it.
 */
public class PopupDialog extends Dialog {
    public PopupDialog(Context context) {
        super(context);
    }
}
