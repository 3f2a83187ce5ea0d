/*
 * Holds the immutable settings a menu fragment reads: a layout resource, a toolbar flag taken from
 * a bit mask, and two fields the constructor always fixes. equals and hashCode cover exactly these
 * four fields.
 */
package menu;

import k1.HashCodes;
import app.menu.MenuOrientation;

public final class LayoutConfig {
    public final int layoutRes; // @LayoutRes
    public final boolean askPermissions;
    public final MenuOrientation menuLayoutMode;
    public final boolean toolbar;

    /**
     * Only bit 0x800 of flags is read; for example 0x801 gives toolbar false and 0x001 gives
     * toolbar true.
     */
    public LayoutConfig(int layoutRes, int flags) {
        // the toolbar is shown unless bit 0x800 of the flags is set
        boolean toolbar = (flags & 0x800) == 0;
        this.layoutRes = layoutRes;
        this.askPermissions = true;
        this.menuLayoutMode = MenuOrientation.Orientation;
        this.toolbar = toolbar;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LayoutConfig)) return false;
        LayoutConfig config = (LayoutConfig) other;
        if (layoutRes != config.layoutRes) return false;

        if (askPermissions != config.askPermissions) return false;
        if (menuLayoutMode != config.menuLayoutMode) return false;
        if (toolbar != config.toolbar) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds layoutRes, askPermissions, menuLayoutMode and toolbar through HashCodes.mix with
        // multipliers 961 (31 squared) and 29791 (31 cubed); the false arguments are constants, so
        // only the four compared fields affect the result.
        int result = HashCodes.mix(HashCodes.mix(Integer.hashCode(layoutRes) * 961, 31, askPermissions), 31, false);
        result = HashCodes.mix(HashCodes.mix((menuLayoutMode.hashCode() + result) * 29791, 29791, false), 31, false);
        return Boolean.hashCode(toolbar) + result;
    }

    @Override
    public String toString() {
        // Settings this class does not keep are printed as fixed null or false placeholders.
        return "Config(" +
                "layoutRes=" + layoutRes +
                ", titleRes=null" +
                ", askPermissions=" + askPermissions +
                ", menu=false" +
                ", menuLayoutMode=" + menuLayoutMode +
                ", actionBar=null" +
                ", actionbarUp=null" +
                ", fakeStatusBar=false" +
                ", fakeStatusBarColor=null" +
                ", fakeStatusBarColorRes=null" +
                ", manualAdjustResize=false" +
                ", toolbar=" + toolbar +
                ')';
    }
}
