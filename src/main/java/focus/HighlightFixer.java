package focus;

import android.view.ViewGroup;

import device.ViewStateAnimation;
import viewconfig.ViewConfig;

/**
 * View states of a screen, with the animation of their switches. HighlightFixers.apply registers
 * it.
 */
public final class HighlightFixer extends ViewConfig {
    public ViewStateAnimation animation;

    public HighlightFixer(Object owner, ViewGroup root) {
        super(owner, root);
    }
}
