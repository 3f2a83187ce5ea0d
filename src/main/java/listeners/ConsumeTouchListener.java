package listeners;

import android.view.MotionEvent;
import android.view.View;

/**
 * Takes every touch, so touches on a view's background reach nothing under it.
 */
public final class ConsumeTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
