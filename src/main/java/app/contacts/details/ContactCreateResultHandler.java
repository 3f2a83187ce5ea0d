/*
 * Callback that receives the outcome of creating a contact. On success it starts a
 * SaveContactDetailsJob that fills in the captured name, email, phone and address. On failure it
 * shows an error toast, and it returns Unit.INSTANCE in every case.
 */
package app.contacts.details;

import com.briledor.android.contacts.R;
import com.briledor.android.modules.contacts.ui.details.ContactDetailsFragmentViewModel;

import app.contacts4.AndroidContact;
import app.ui.UiUtils;
import kotlin.Unit;
import toast.ToastUtils;
import util.Objects2;

public final class ContactCreateResultHandler implements t8.l_2 {
    /**
     * The four values are captured at construction and may be null; SaveContactDetailsJob skips
     * the null ones.
     */
    public final ContactDetailsFragmentViewModel viewModel;
    public final String nameValue;
    public final String emailValue;
    public final String phoneValue;
    public final String addressValue;

    public ContactCreateResultHandler(ContactDetailsFragmentViewModel viewModel, String nameValue, String emailValue, String phoneValue, String addressValue) {

        this.viewModel = viewModel;
        this.nameValue = nameValue;
        this.emailValue = emailValue;
        this.phoneValue = phoneValue;
        this.addressValue = addressValue;
    }

    @Override
    public final Object j(Object obj) {
        h8.g resultWrapper = (h8.g) obj;
        // A value that is not an h8.f is taken as the created AndroidContact and cast to it.
        boolean z = resultWrapper.n instanceof h8.f;
        if (!z) {

            UiUtils.createIoScope(new SaveContactDetailsJob(viewModel, (AndroidContact) resultWrapper.n, this.nameValue, this.emailValue, this.phoneValue, this.addressValue, null));

        }
        // This check runs whatever the branch above did, and the toast appears only when h8.g.a
        // yields a Throwable.
        Throwable error = h8.g.a(resultWrapper.n);
        if (error != null) {
            ToastUtils.show(viewModel.getApp(), Objects2.getString(viewModel.getApp(), R.string.contacts_app_details_error_cannot_create_contact, new Object[] { new Object[] { 12 } }), null, 12);
        }

        return Unit.INSTANCE;
    }
}
