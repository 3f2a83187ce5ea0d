package volumedialog;

import android.app.Dialog;
import android.content.Context;

import androidx.emoji2.text.w_2;

import com.briledor.android.contacts.R;

/**
 * The dock's volume dialog; binding.p is its volume controls view.
 */
public final class VolumeDialog extends Dialog {
    public final w_2 binding = new w_2();

    public VolumeDialog(Context context) {
        super(context);
        setContentView(R.layout.dock_tablet_dialog_volume);
        binding.p = findViewById(R.id.volumeDialogVolumeControlsView);
    }
}
