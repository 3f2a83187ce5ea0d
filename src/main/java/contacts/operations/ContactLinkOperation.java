/*
 * Saves a contact under a given raw-contact account by delegating to the static
 * ContactsRepository.saveContact when a() runs, and returns whatever that call returns; checked
 * exceptions from it are rethrown unchanged through sneakyThrow.
 */
package contacts.operations;

import android.app.Application;

import app.contacts3.ContactsRepository;

import app.contacts4.AndroidContact;
import app.contacts4.ContactAccount;

import t8.a_2;

public final class ContactLinkOperation implements a_2 {

    public final ContactsRepository helper;
    public final Application application;
    public final AndroidContact contact;
    public final ContactAccount rawContactAccount;

    public ContactLinkOperation(ContactsRepository helper, Application application, AndroidContact contact, ContactAccount rawContactAccount) {
        this.helper = helper;
        this.application = application;
        this.contact = contact;
        this.rawContactAccount = rawContactAccount;
    }

    @Override
    public final Object a() {
        try {
            return ContactsRepository.saveContact(application, contact, rawContactAccount);
        } catch (Exception e) {
            // Only Exception is caught; an Error thrown by saveContact propagates without passing
            // through here.
            throw sneakyThrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
