// Stands in for the lambdas of androidx.navigation's Navigation.findViewNavController: a view's parent, and the NavController a view holds; hands on to androidx.navigation.
package navigation;

import android.view.View;

import androidx.navigation.NavController;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function1;

public final class NavFinders implements Function1<Object, Object> {
    public static final NavFinders parentFinder = new NavFinders(0);
    public static final NavFinders navControllerFinder = new NavFinders(1);

    private final int kind;

    private NavFinders(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        View view = (View) value;
        if (kind == 0) {
            return view.getParent() instanceof View ? view.getParent() : null;
        }
        Object tag = view.getTag(androidx.navigation.R.id.nav_controller_view_tag);
        if (tag instanceof WeakReference) {
            tag = ((WeakReference) tag).get();
        }
        return tag instanceof NavController ? tag : null;
    }
}
