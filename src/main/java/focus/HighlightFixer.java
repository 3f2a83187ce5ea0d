package focus;

import android.view.ViewGroup;

import device.DeviceState;
import viewconfig.ViewConfig;

/**
 * View states of a screen, with the animation of their switches. HighlightFixers.apply registers
 * it.
 */
public final class HighlightFixer extends ViewConfig {
    public DeviceState deviceState;

    public HighlightFixer(Object owner, ViewGroup root) {
        super(owner, root);
    }
}
