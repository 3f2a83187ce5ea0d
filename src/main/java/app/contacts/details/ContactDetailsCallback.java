/*
 * Turns the result of a background contact operation into updates on a
 * ContactDetailsFragmentViewModel. One class serves several callers: the caseId given to the
 * constructor picks which private handler runs when invoke is called. Every handler reads
 * result.value, where a Result.Failure means the operation failed and any other value means it
 * succeeded. Handlers act on the model's fields and LiveData (contact, loadingState, photoState,
 * messages), show toasts, or ask the model to reload the contact. Every handler returns
 * Unit.INSTANCE.
 */
package app.contacts.details;

import com.briledor.android.contacts.R;
import com.briledor.android.modules.contacts.ui.details.ContactDetailsFragmentViewModel;

import app.contacts3.ContactsRepository;
import app.contacts4.AndroidContact;
import app.ui.ErrorData;
import app.ui.UiUtils;
import app.lang.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import strings.ResourceStrings;
import toast.ToastUtils;

public final class ContactDetailsCallback
        implements Function1 {

    /**
     * Chooses the handler inside invoke: 0 to 4 each have their own method, and any other value,
     * negative ones included, falls through to case 5.
     */
    public final int caseId;
    public final ContactDetailsFragmentViewModel model;

    public ContactDetailsCallback(ContactDetailsFragmentViewModel model, int caseId) {
        this.caseId = caseId;
        this.model = model;
    }

    /**
     * Handles the first load of a contact. On failure it posts an error to photoState. On success
     * it fills the model and switches the screen to its content state.
     */
    private Unit invoke$case0(Result result) {
        Object payload = result.value;
        // The failure branch leaves loadingState alone, so the progress state (1057) the fragment
        // starts in stays visible under the error.
        Throwable throwable = payload instanceof Result.Failure ? ((Result.Failure) payload).exception : null;
        if (throwable != null) {
            ErrorData message = new ErrorData(2, R.string.contacts_app_details_error_cannot_init, null, false, 124);
            UiUtils.launchInScope(model.photoState, message);
        }

        if (!(payload instanceof Result.Failure)) {
            // Any payload that is not a Failure is cast to AndroidContact, so a success of another
            // type would throw ClassCastException here.
            AndroidContact contact = (AndroidContact) payload;
            ContactDetailsFragmentViewModel viewmodel = model;
            viewmodel.contactId = contact.contactId;
            UiUtils.launchInScope(viewmodel.contact, contact);
            // Runs after the contact is posted. Only then does 1056, the state the fragment maps
            // to the recycler view (and, on tablets, the photo views), replace the spinner.
            viewmodel.buildItems(contact);
            UiUtils.launchInScope(viewmodel.loadingState, 1056);
            viewmodel.hasPendingChanges = true;
            viewmodel.contactIdFromIntent = false;
        }
        return Unit.INSTANCE;
    }

    /**
     * Runs after a successful write: it reloads the contact with loadContact(true). On failure it
     * shows a toast that formats the "cannot update" text with the argument 3.
     */
    private Unit invoke$case1(Result result) {
        Object payload = result.value;
        if (!(payload instanceof Result.Failure)) {
            model.loadContact(true);
        }
        Throwable throwable = payload instanceof Result.Failure ? ((Result.Failure) payload).exception : null;
        if (throwable != null) {
            String string = ResourceStrings.format(model.getApp(), R.string.contacts_app_details_error_cannot_update_contact,
                    new Object[]{new Object[]{3}});
            ToastUtils.show(model.getApp(), string, null, 12);
        }
        return Unit.INSTANCE;
    }

    /**
     * Same success path as case 1, but a failure is only logged through
     * ContactsRepository.logWarning and never shown to the user.
     */
    private Unit invoke$case2(Result result) {
        Object payload = result.value;
        if (!(payload instanceof Result.Failure)) {
            model.loadContact(true);
        }
        Throwable throwable = payload instanceof Result.Failure ? ((Result.Failure) payload).exception : null;
        if (throwable != null) {
            Object[] objectArray = new Object[]{throwable};
            ContactsRepository.logWarning(objectArray);
        }
        return Unit.INSTANCE;
    }

    /**
     * The fragment uses this case after starting a ContactDeleteOperation. On success it marks
     * pending changes and reloads the contact.
     */
    private Unit invoke$case3(Result result) {
        Object payload = result.value;
        if (!(payload instanceof Result.Failure)) {
            model.hasPendingChanges = true;
            model.loadContact(true);
        }
        Throwable throwable = payload instanceof Result.Failure ? ((Result.Failure) payload).exception : null;
        if (throwable != null) {
            // The fragment sets loadingState to 1057 before starting the operation. Putting it
            // back to 1056 here is what removes the spinner when the operation fails.
            UiUtils.launchInScope(model.loadingState, 1056);
            Object[] objectArray = new Object[]{throwable};
            ContactsRepository.logWarning(objectArray);
            ToastUtils.show(model.getApp(), null, R.string.common_error, 10);
        }
        return Unit.INSTANCE;
    }

    /**
     * Same steps as case 3: on success it marks pending changes and reloads; on failure it
     * restores the content state, logs the error and shows a toast.
     */
    private Unit invoke$case4(Result result) {
        Object payload = result.value;
        if (!(payload instanceof Result.Failure)) {
            model.hasPendingChanges = true;
            model.loadContact(true);
        }
        Throwable throwable = payload instanceof Result.Failure ? ((Result.Failure) payload).exception : null;
        if (throwable != null) {
            UiUtils.launchInScope(model.loadingState, 1056);
            Object[] objectArray = new Object[]{throwable};
            ContactsRepository.logWarning(objectArray);
            ToastUtils.show(model.getApp(), null, R.string.common_error, 10);
        }
        return Unit.INSTANCE;
    }

    /**
     * On success it posts a DismissAction, which handleEvent in the fragment answers with
     * onBackPressed. On failure it shows a generic error toast and the screen stays open.
     */
    private Unit invoke$case5(Result result) {
        Object payload = result.value;
        if (!(payload instanceof Result.Failure)) {
            UiUtils.launchInScope(model.messages, DismissAction.INSTANCE);
        }
        if ((payload instanceof Result.Failure ? ((Result.Failure) payload).exception : null) != null) {
            ToastUtils.show(model.getApp(), null, R.string.common_error, 10);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj) {
        Object result;
        // obj is cast to Result for every case, so passing any other type throws
        // ClassCastException. For example, caseId 7 runs invoke$case5.
        switch (caseId) {
            case 0:
                result = invoke$case0((Result) obj);
                break;
            case 1:
                result = invoke$case1((Result) obj);
                break;
            case 2:
                result = invoke$case2((Result) obj);
                break;
            case 3:
                result = invoke$case3((Result) obj);
                break;
            case 4:
                result = invoke$case4((Result) obj);
                break;
            default:
                result = invoke$case5((Result) obj);
        }
        return result;
    }
}
