/*
 * Finds contacts for a query string. Mode 0 matches by email through
 * ContactsRepository.findContactsByEmail; any other mode treats the query as a phone number. The
 * phone path asks the PhoneLookup filter URI for matching contact_id values, loads each one
 * through the repository and collects the distinct contacts into a list, which may be empty.
 * Unlike the other operations, a() catches no exceptions, so provider errors propagate as they
 * are.
 */
package contacts.operations;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import app.contacts3.ContactsRepository;
import app.contacts4.AndroidContact;

import com.briledor.android.contacts.utils.ShowOrCreateContactActivity;
import com.briledor.android.modules.contacts.workers.ContactsGetWorker;

import contacts.sync.ContactsOperations;

import java.util.ArrayList;
import kotlin.text.StringsKt;

import t8.a_2;

public final class ContactsLookupCallable implements a_2 {

    public final ContactsRepository helper;
    public final ShowOrCreateContactActivity activity;
    public final String query;

    public final int mode;

    public ContactsLookupCallable(ContactsRepository helper, ShowOrCreateContactActivity activity, String query, int mode) {
        this.mode = mode;
        this.helper = helper;
        this.activity = activity;
        this.query = query;
    }

    @Override
    public final Object a() {

        switch (this.mode) {

            case 0:
                return ContactsRepository.findContactsByEmail(activity, query);

            default:
                Context context = activity;
                ContactsRepository repository = ContactsOperations.repository;
                ArrayList<AndroidContact> list = new ArrayList<>();
                // When StringsKt.isBlank is true for the query, no lookup runs and an empty list is
                // returned.
                if (!StringsKt.isBlank(query)) {
                    // Find the contacts that own this phone number
                    Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(query));
                    // Declared outside the try so the finally block can close it. query may return
                    // null, and both the loop and the finally handle that.
                    Cursor cursor = null;
                    try {
                        // Only contact_id is projected, so column 0 read below is that id.
                        cursor = context.getContentResolver().query(uri, new String[]{"contact_id"}, null, null, null);
                        while (cursor != null && cursor.moveToNext()) {
                            long contactId = cursor.getLong(0);
                            AndroidContact contact = null;
                            try {
                                contact = repository.getContactById(context, contactId);
                            } catch (ContactsGetWorker.ContactNotFoundException e) {
                                // Contacts that are not found are skipped.
                            }
                            // The same contact_id can appear on more than one cursor row.
                            // contains() relies on AndroidContact's equals, so an equal contact is
                            // added once and the list keeps first-seen order.
                            if (contact != null && !list.contains(contact)) {
                                list.add(contact);
                            }
                        }
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                }
                return list;
        }
    }
}
