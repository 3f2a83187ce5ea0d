package app.contacts5;

import android.app.Application;
import android.content.Context;

import com.briledor.android.contacts.R;
import com.briledor.android.modules.contacts.ui.list.fragment.ContactsListViewModel;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import app.contacts.loader.ContactsTaskCoroutine;
import app.contacts3.ContactsRepository;
import app.contacts4.AndroidContact;
import app.contacts4.Email;
import app.contacts4.NameItem;
import app.coroutines.SuspendMutex;
import app.lang.IndexPair;
import app.ui.ErrorData;
import kotlin.Unit;

/**
 * Loader of the contacts list. SessionInitializer hands it the params of the latest request under
 * mutex; HostCoroutine takes them and runs load, which posts the loading state, then the
 * favorites and contacts, or the error, to the view model.
 */
public final class ContactsListCallback {
    public Application application;
    public ContactsListViewModel viewModel;
    public final ContactsRepository provider = new ContactsRepository();
    public ContactsListParams params;
    public final SuspendMutex mutex = new SuspendMutex();
    public final AtomicBoolean started = new AtomicBoolean();
    // Contacts of the last full read; reloadNeeded makes the next load read the provider again.
    public final ArrayList contacts = new ArrayList();
    public volatile boolean reloadNeeded;

    /**
     * Saves a contact with the given name and email in the default account and asks for a reload.
     */
    public static void addContact(ContactsListCallback callback, Context context, ContactsRepository repository,
                                  String name, String email) throws Exception {
        ArrayList emails = new ArrayList();
        emails.add(new Email(null, email, 0, null, 0));
        AndroidContact contact = new AndroidContact(null, null, new NameItem(null, name, null, name, name), false, emails, null, 0);
        ContactsRepository.saveContact(context, contact, null);
        callback.reloadNeeded = true;
    }

    /**
     * Runs the list load (ContactsTaskCoroutine state 8) on the calling thread. Posts 42 first,
     * then the (favorites, contacts) pair and 44, or an ErrorData and 43 if the load throws.
     */
    public final void load(ContactsListParams params) {
        ContactsListViewModel vm = this.viewModel;
        if (vm == null) {
            return;
        }
        vm.errorCode.postValue(42);
        try {
            new ContactsTaskCoroutine(params, this, null, 8).invokeSuspend(Unit.INSTANCE);
        } catch (Throwable t) {
            ContactsRepository.logWarning(t);
            vm.dialogState.postValue(new ErrorData(0, R.string.contacts_generic_error, null, false, 0));
            vm.errorCode.postValue(43);
            return;
        }
        vm.loadingState.postValue(new IndexPair(params.sections, params.items));
        vm.errorCode.postValue(44);
    }
}
