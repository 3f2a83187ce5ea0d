package dock;

import app.functions.ValueConsumer;
import app.lang.Result;
import app.ui.UiUtils;

import cache.DockActionsCache;

import com.briledor.android.module.docktablet.DockViewModel;

import results.Placeholder;

/**
 * Receives the loaded dock actions: caches them and publishes them on the view model's controls.
 * A failed load caches the placeholder instead, which publishes nothing.
 */
public final class DockActionsReceiver implements ValueConsumer {
    public final DockViewModel viewModel;
    public final int kind;

    public DockActionsReceiver(DockViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public Object accept(Object value) {
        Object actions = ((Result) value).value;
        if (actions instanceof Result.Failure) {
            DockActionsCache.cachedActions = Placeholder.INSTANCE;
        } else {
            DockActionsCache.cachedActions = actions;
            UiUtils.launchInScope(viewModel.controls, actions);
        }
        return null;
    }
}
