// Stands in for androidx.core's WindowInsetsControllerCompat implementation base.
package windows;

public abstract class WindowController {
    public abstract void setAppearanceLightStatusBars(boolean light);

    public abstract void setAppearanceLightNavigationBars(boolean light);
}
