/*
 * Performs one contacts-provider action chosen by mode, using contactId and a payload whose type
 * depends on that mode. Modes 0, 1, 2 and 5 and the default case build insert operations for a
 * phone, name, address, email or note through ContactsOperations, apply them and return the first
 * result. Mode 4 rewrites a raw contact's account. Mode 3 loads a contact and falls back to the
 * contact that now holds a given raw contact. Every Throwable, including a ClassCastException from
 * a payload of the wrong type, is rethrown unchanged via sneakyThrow.
 */
package contacts.operations;

import android.app.Application;
import android.content.ContentProviderOperation;
import android.net.Uri;
import android.provider.ContactsContract;

import androidx.emoji2.text.w_2;

import app.contacts3.ContactsRepository;
import app.contacts4.AndroidContact;
import app.contacts4.Address;
import app.contacts4.ContactAccount;
import app.contacts4.Email;
import app.contacts4.NameItem;
import app.contacts4.Note;
import app.contacts4.Phone;

import com.briledor.android.modules.contacts.workers.ContactsGetWorker;

import contacts.sync.ContactsOperations;

import h8.e_2;

import i8.r_2;

import j5.o_2;
import j5.q_2;

import java.util.HashMap;
import java.util.List;

import t8.a_2;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public final class ContactsBatchOperation implements a_2 {

    public final ContactsRepository helper;
    public final Application application;
    public final long contactId;
    public final Object payload;

    /**
     * Selects the branch in a(). Any value outside 0 to 5 takes the note-insert default, so the
     * payload must then be a Note.
     */
    public final int mode;

    public ContactsBatchOperation(ContactsRepository helper, Application application, long contactId, Object payload, int mode) {
        this.mode = mode;
        this.helper = helper;
        this.application = application;
        this.contactId = contactId;
        this.payload = payload;
    }

    @Override
    public final Object a() {
        try {

            List<ContentProviderOperation> operations;

            switch (this.mode) {

                case 0:
                    // buildPhoneInserts takes a list and may yield several operations, but only
                    // the first ContentProviderResult is returned.
                    operations = ContactsOperations.buildPhoneInserts(contactId, CollectionsKt.listOf((Phone) payload));
                    return ArraysKt.first(ContactsOperations.applyOperations(application, operations));
                case 1:
                    operations = CollectionsKt.listOf(ContactsOperations.buildNameInsert(contactId, (NameItem) payload));
                    return ArraysKt.first(ContactsOperations.applyOperations(application, operations));
                case 2:
                    operations = CollectionsKt.listOf(ContactsOperations.buildAddressInsert(contactId, (Address) payload));
                    return ArraysKt.first(ContactsOperations.applyOperations(application, operations));
                case 3:
                    ContactsRepository repository = ContactsOperations.repository;
                    // In this mode the payload is the raw contact id used for the fallback, and it
                    // may be null.
                    Long rawId = (Long) payload;
                    try {
                        return repository.getContactById(application, contactId);
                    } catch (ContactsGetWorker.ContactNotFoundException e) {

                        // A null rawId skips the lookup and leaves currentContactId null, which
                        // forces the rethrow below.
                        Long currentContactId = (null != rawId) ? repository.findContactIdByRawId(application, rawId.longValue()) : null;
                        String message = "Contact " + contactId + " not found, raw contact " + rawId + " now in contact " + currentContactId;

                        // The original not-found exception is kept as the cause, so the recorded
                        // report carries both the mismatch message and the first failure.
                        Throwable t = new IllegalStateException(message, e);

                        // Record the failure with Crashlytics
                        f5.c_2 crashlytics = (f5.c_2) y4.f.c().b(f5.c_2.class);
                        // A missing Crashlytics component ends the call with this
                        // NullPointerException instead of the original not-found exception.
                        if (crashlytics == null) {
                            throw new NullPointerException("FirebaseCrashlytics component is not present.");
                        }
                        q_2 controller = crashlytics.a.g;
                        Thread thread = Thread.currentThread();
                        long timestamp = System.currentTimeMillis();
                        w_2 worker = controller.e;
                        o_2 recordTask = new o_2(controller, timestamp, t, thread);
                        worker.C(new j5.k_2(recordTask));

                        // Falls back only to a different, non-zero contact id. Example: contactId
                        // 10 whose raw contact 55 is now in contact 12 loads and returns contact
                        // 12. If the lookup gives 10, 0 or null, the original exception is
                        // rethrown.
                        if ((null == currentContactId) || (0 == currentContactId) || (currentContactId == contactId)) {
                            throw e;
                        }

                        // otherwise try to get the contact that now holds the raw contact
                        AndroidContact contact = repository.getContactById(application, currentContactId.longValue());
                        return contact;
                    }
                case 4:
                    ContactAccount account = (ContactAccount) payload;
                    e_2[] indexPairs = new e_2[]{new e_2("account_name", account.accountName), new e_2("account_type", account.accountType)};
                    HashMap values = r_2.t(indexPairs);
                    // Here contactId is matched against the RawContacts _id column, and the values
                    // map sets that row's account_name and account_type from the payload account.
                    HashMap selector = r_2.t(new e_2("_id", contactId));
                    Uri rawContactsUri = ContactsContract.RawContacts.CONTENT_URI;
                    ContentProviderOperation update = ContactsOperations.buildUpdateOperation(rawContactsUri, selector, values);
                    return ArraysKt.first(ContactsOperations.applyOperations(application, CollectionsKt.listOf(update)));
                case 5:
                    operations = ContactsOperations.buildEmailInserts(contactId, CollectionsKt.listOf((Email) payload));
                    return ArraysKt.first(ContactsOperations.applyOperations(application, operations));
                default:
                    operations = CollectionsKt.listOf(ContactsOperations.buildNoteInsert(contactId, (Note) payload));
                    return ArraysKt.first(ContactsOperations.applyOperations(application, operations));
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
