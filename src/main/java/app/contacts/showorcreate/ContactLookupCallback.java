/*
 * Handles a contact lookup result for ShowOrCreateContactActivity. When the value n is not an f,
 * it is treated as the list of matches and handed to a ContactMatchDialogAction started through
 * UiUtils.createIoScope. When g.a returns a Throwable, a generic error toast is shown and the
 * activity finishes. The kind field only chooses which variant of the action runs.
 */
package app.contacts.showorcreate;

import com.briledor.android.contacts.R;
import com.briledor.android.contacts.utils.ShowOrCreateContactActivity;

import toast.ToastUtils;

import app.ui.UiUtils;

import h8.f;
import h8.g;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * kind 0 starts the action with kind 0, and every other value starts it with kind 1, so only two
 * behaviours exist.
 */
public final class ContactLookupCallback implements Function1 {
    public final int kind;
    public final ShowOrCreateContactActivity activity;

    public ContactLookupCallback(ShowOrCreateContactActivity showOrCreateContactActivity, int kind) {
        this.kind = kind;
        this.activity = showOrCreateContactActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        ShowOrCreateContactActivity showOrCreateContactActivity = this.activity;
        // n is read once for the list check; it is cast to List unchecked, so any non-f value must
        // really be a List.
        Object obj3 = ((g) obj).n;
        switch (this.kind) {
            case 0:
                if (!(obj3 instanceof f)) {
                    List list = (List) obj3;
                    UiUtils.createIoScope(new ContactMatchDialogAction(list, showOrCreateContactActivity, null, 0));
                }
                // g.a is asked separately about the same n, so the list step and the failure step
                // are independent checks. The Throwable itself is neither shown nor logged; only
                // the fixed generic string reaches the user.
                Throwable failure = g.a(((g) obj).n);
                if (failure != null) {
                    ToastUtils.show(showOrCreateContactActivity, null, R.string.contacts_generic_error, 10);
                    showOrCreateContactActivity.finish();
                    break;
                }
                break;
            default:
                // Same handling as case 0, except that the action is started with kind 1.
                if (!(obj3 instanceof f)) {
                    List list = (List) obj3;
                    UiUtils.createIoScope(new ContactMatchDialogAction(list, showOrCreateContactActivity, null, 1));
                }
                Throwable failure2 = g.a(((g) obj).n);
                if (failure2 != null) {
                    ToastUtils.show(showOrCreateContactActivity, null, R.string.contacts_generic_error, 10);
                    showOrCreateContactActivity.finish();
                    break;
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
