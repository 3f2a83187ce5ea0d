package app.photo;

import com.briledor.android.contacts.R;
import com.briledor.android.modules.contacts.ui.details.ContactDetailsFragmentViewModel;

import app.functions.ScopeBlock;
import app.ui.UiUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Runs after a photo could not be written: brings the list back from the progress state and shows
 * the generic error.
 */
public final class ResetPhotoCoroutine implements ScopeBlock {
    public final ContactDetailsFragmentViewModel viewModel;
    public final int label;

    public ResetPhotoCoroutine(ContactDetailsFragmentViewModel viewModel, Continuation continuation, int label) {
        this.viewModel = viewModel;
        this.label = label;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        UiUtils.launchInScope(viewModel.loadingState, 1056);
        UiUtils.showToast(viewModel.getApp(), null, R.string.common_error, 10);
        return Unit.INSTANCE;
    }
}
