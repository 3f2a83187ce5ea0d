package viewconfig;

import android.view.View;
import android.view.ViewGroup;

import app.ui.UiUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The views of a screen grouped by view state (1056 content, 1057 loading). Showing a state shows
 * its views and hides the views of every other state; defaultFlags is the state shown on register.
 */
public class ViewConfig {
    public final Object owner;
    public final ViewGroup root;
    public final LinkedHashMap<Integer, List<Integer>> views = new LinkedHashMap<>();
    public int defaultFlags;

    public ViewConfig(Object owner, ViewGroup root) {
        this.owner = owner;
        this.root = root;
    }

    public final void add(int state, int viewId) {
        List<Integer> ids = views.get(state);
        if (ids == null) {
            ids = new ArrayList<>();
            views.put(state, ids);
        }
        ids.add(viewId);
    }

    public final void show(int state, boolean animate) {
        for (Map.Entry<Integer, List<Integer>> entry : views.entrySet()) {
            int visibility = entry.getKey() == state ? View.VISIBLE : View.GONE;
            for (int id : entry.getValue()) {
                View view = root.findViewById(id);
                if (view == null) {
                    continue;
                }
                if (animate) {
                    UiUtils.animateVisibility(visibility, view);
                } else {
                    view.setVisibility(visibility);
                }
            }
        }
    }
}
