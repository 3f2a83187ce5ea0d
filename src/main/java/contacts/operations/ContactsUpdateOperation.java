/*
 * Applies one edit to the contacts provider, chosen by mode, for an ItemModel that the mode casts
 * to a concrete type. Modes 0 to 4 each write a single Data row selected by its _id through
 * ContactsOperations.buildDataUpdate and return the first result of applying it. The default mode
 * removes a whole contact in one batch and returns Unit. Every Throwable, including a
 * ClassCastException when data does not match the mode, is rethrown unchanged via sneakyThrow.
 */
package contacts.operations;

import android.app.Application;
import android.content.ContentProviderOperation;
import android.net.Uri;
import android.provider.ContactsContract;

import i8.r_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.contacts3.ContactsRepository;
import app.contacts4.AndroidContact;
import app.contacts4.Address;
import app.contacts4.Email;
import app.contacts4.NameItem;
import app.contacts4.Note;
import app.contacts4.Phone;

import contacts.sync.ContactsOperations;

import logging.Logger2;

import h8.e_2;

import items.ItemModel;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import t8.a_2;

public final class ContactsUpdateOperation implements a_2 {

    public final ContactsRepository helper;
    public final Application application;
    public final ItemModel data;

    /**
     * The modes are 0 note, 1 name, 2 email, 3 address and 4 phone. Any other value is treated as
     * a whole-contact delete, so data must then be an AndroidContact.
     */
    public final int mode;

    public ContactsUpdateOperation(ContactsRepository helper, Application application, ItemModel data, int mode) {
        this.mode = mode;
        this.helper = helper;
        this.application = application;
        this.data = data;
    }

    @Override
    public final Object a() {
        try {

            Uri uri;
            List<ContentProviderOperation> operationList;

            switch (this.mode) {
                case 0:
                    Note item4 = (Note) data;
                    Long noteId = item4.id;
                    // Kotlin's checkNotNull throws NullPointerException for a null id, so an
                    // unsaved note stops here before any operation is built.
                    Intrinsics.checkNotNull(noteId);
                    HashMap selector4 = r_2.t(new e_2("_id", noteId));
                    HashMap values4 = r_2.t(new e_2("data1", item4.text));
                    ContentProviderOperation noteOperation = ContactsOperations.buildDataUpdate(selector4, values4);
                    operationList = CollectionsKt.listOf(noteOperation);
                    return ArraysKt.first(ContactsOperations.applyOperations(application, operationList));
                case 1:
                    NameItem item3 = (NameItem) data;
                    // Log call; its message is not passed on
                    ContactsRepository logger = Logger2.logger;
                    item3.toString();
                    ContactsRepository.logInfo(new Object[0]);
                    Long nameId = item3.id;
                    Intrinsics.checkNotNull(nameId);
                    HashMap selector3 = r_2.t(new e_2("_id", nameId));
                    String givenName = item3.firstName;
                    String familyName = item3.lastName;
                    // Null first or last names are written as empty strings rather than left out.
                    // Example: firstName "Ana" with lastName null gives data2 "Ana" and data3 "".
                    e_2[] pairs = new e_2[]{new e_2("data2", givenName == null ? "" : givenName), new e_2("data3", familyName != null ? familyName : "")};
                    HashMap values3 = r_2.t(pairs);
                    ContentProviderOperation nameOperation = ContactsOperations.buildDataUpdate(selector3, values3);
                    operationList = CollectionsKt.listOf(nameOperation);
                    return ArraysKt.first(ContactsOperations.applyOperations(application, operationList));
                case 2:
                    Email item2 = (Email) data;
                    Long emailId = item2.id;
                    Intrinsics.checkNotNull(emailId);
                    HashMap selector2 = r_2.t(new e_2("_id", emailId));
                    HashMap values2 = r_2.t(new e_2("data1", item2.address));
                    ContentProviderOperation emailOperation = ContactsOperations.buildDataUpdate(selector2, values2);
                    operationList = CollectionsKt.listOf(emailOperation);
                    return ArraysKt.first(ContactsOperations.applyOperations(application, operationList));
                case 3:
                    Address item1 = (Address) data;
                    Long addressId = item1.id;
                    Intrinsics.checkNotNull(addressId);
                    HashMap selector1 = r_2.t(new e_2("_id", addressId));
                    // data2 is always set to the constant 1, alongside the formatted address in
                    // data1.
                    e_2[] pairs1 = new e_2[]{new e_2("data1", item1.formatted), new e_2("data2", 1)};
                    HashMap values1 = r_2.t(pairs1);
                    ContentProviderOperation addressOperation = ContactsOperations.buildDataUpdate(selector1, values1);
                    operationList = CollectionsKt.listOf(addressOperation);
                    return ArraysKt.first(ContactsOperations.applyOperations(application, operationList));
                case 4:
                    Phone phone = (Phone) data;
                    Long dataId = phone.id;
                    HashMap selector = r_2.t(new e_2("_id", dataId));
                    HashMap values = r_2.t(new e_2("data1", phone.number));
                    ContentProviderOperation phoneOperation = ContactsOperations.buildDataUpdate(selector, values);
                    operationList = CollectionsKt.listOf(phoneOperation);
                    return ArraysKt.first(ContactsOperations.applyOperations(application, operationList));
                default:
                    AndroidContact contact = (AndroidContact) data;
                    // A contact with no contactId is left untouched, and the call still returns
                    // Unit.
                    if (contact.contactId != null) {
                        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
                        // Delete all data rows of the contact
                        uri = ContactsContract.Data.CONTENT_URI;
                        // The Data selector matches on contact_id, so the rows of every raw
                        // contact joined into this contact are removed, not just those of one raw
                        // contact.
                        Long idForData = contact.contactId;
                        Intrinsics.checkNotNull(idForData);
                        HashMap dataSelector = r_2.t(new e_2("contact_id", idForData));
                        // The three deletes run in list order. Data rows and raw contacts are
                        // matched by contact_id while the contact row still exists, and the
                        // Contacts row is removed last.
                        operations.add(ContactsOperations.buildDeleteOperation(uri, dataSelector));
                        // Delete all old raw contacts
                        uri = ContactsContract.RawContacts.CONTENT_URI;
                        Long idForRawContacts = contact.contactId;
                        Intrinsics.checkNotNull(idForRawContacts);
                        HashMap rawContactSelector = r_2.t(new e_2("contact_id", idForRawContacts));
                        operations.add(ContactsOperations.buildDeleteOperation(uri, rawContactSelector));
                        // Delete old contact
                        uri = ContactsContract.Contacts.CONTENT_URI;
                        Long idForContact = contact.contactId;
                        Intrinsics.checkNotNull(idForContact);
                        HashMap contactSelector = r_2.t(new e_2("_id", idForContact));
                        operations.add(ContactsOperations.buildDeleteOperation(uri, contactSelector));
                        // All three deletes go in one applyBatch call. Its results are not
                        // inspected, so deletes that match no rows do not change the Unit return.
                        application.getContentResolver().applyBatch("com.android.contacts", operations);
                    }
                    return Unit.INSTANCE;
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
