/*
 * Bundles the inputs for one contacts-list request: a result callback, the application context,
 * the repository, the search filter, a favorites-only flag and the selected contacts.
 */
package app.contacts5;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.contacts3.ContactsRepository;

public final class ContactsListParams {
    public final String filter;
    public final ContactsRepository contactsManager;
    public final Context context;
    public final ContactsListCallback callback;
    public final boolean favoritesOnly;
    /**
     * Each instance starts with its own empty item and section lists; the references are final,
     * but their contents can change.
     */
    public final ArrayList items = new ArrayList();
    public final ArrayList sections = new ArrayList();
    public final List selectedContacts;

    public ContactsListParams(ContactsListCallback callback,
                              Application context,
                              ContactsRepository contactsManager,
                              String filter,
                              boolean favoritesOnly, List selectedContacts) {
        super();
        this.callback = callback;
        // Stored as a plain Context, but the constructor accepts only an Application.
        this.context = context;
        this.contactsManager = contactsManager;
        this.filter = filter;
        this.favoritesOnly = favoritesOnly;
        this.selectedContacts = selectedContacts;
    }

}
