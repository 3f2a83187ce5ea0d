/*
 * Sets the button's alpha to 0.5 on ACTION_DOWN and back to 1 on ACTION_UP or ACTION_CANCEL, and
 * leaves every other action, such as moves, untouched.
 */
package listeners;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.briledor.android.library.ui.IconButton;

/**
 * Dims an IconButton while it is pressed; the touch goes on to its click handling.
 */
public final class IconButtonTouchListener implements View.OnTouchListener {
    public final IconButton button;
    public final Context context;

    public IconButtonTouchListener(IconButton button, Context context) {
        this.button = button;
        this.context = context;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            button.setAlpha(0.5f);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Cancel is handled too, so a gesture that a parent takes over does not leave the
            // button dimmed.
            button.setAlpha(1f);
        }
        return false;
    }
}
