package app.screen;

import android.content.res.Resources;

public final class ScreenUtils {

    /**
     * The system's navigation bar height in pixels, or 0 when the system has none.
     */
    public static int getNavigationBarHeight(Resources resources) {
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }
}
