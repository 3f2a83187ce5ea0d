package dock;

import app.functions.ValueConsumer;
import app.lang.Result;
import app.ui.UiUtils;

import cache.ThrowableUtils;

import com.briledor.android.module.docktablet.DockViewModel;

import results.Placeholder;

/**
 * Receives the loaded dock actions: caches them and publishes them on the view model's controls.
 * A failed load caches the placeholder instead, which publishes nothing.
 */
public final class ShowOptionsEvent implements ValueConsumer {
    public final DockViewModel viewModel;
    public final int kind;

    public ShowOptionsEvent(DockViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public Object accept(Object value) {
        Object actions = ((Result) value).value;
        if (actions instanceof Result.Failure) {
            ThrowableUtils.cachedActions = Placeholder.INSTANCE;
        } else {
            ThrowableUtils.cachedActions = actions;
            UiUtils.launchInScope(viewModel.controls, actions);
        }
        return null;
    }
}
