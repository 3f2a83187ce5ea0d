/*
 * Builds ContentProviderOperation batches against the contacts provider, applies them, and gathers
 * the list of accounts that can hold contacts. The insert helpers for names, emails, phones, notes
 * and addresses all funnel into buildDataInsert, which targets the Data table and, when no raw
 * contact id is given, back-references the result of operation 0 of the same batch. Updates and
 * deletes turn a column map into a selection and its arguments. After applyBatch or
 * applyOperations runs a batch, getRawContactId pulls the new raw contact id out of the results.
 * getContactAccounts merges accounts seen in raw contacts with those known to AccountManager.
 */
package contacts.sync;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;

import kotlin.text.StringsKt;

import h8.Pair;

import kotlin.collections.CollectionsKt;
import i8.r_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.contacts.ContactLauncher;

import logging.Logger2;

import app.contacts4.Address;
import app.contacts4.ContactAccount;
import app.contacts4.Email;
import app.contacts4.NameItem;
import app.contacts4.Note;
import app.contacts4.Phone;

import app.contacts3.ContactsRepository;

import y4.b_2;

import kotlin.jvm.internal.Intrinsics;

import app.ui.UiUtils;

public abstract class ContactsOperations {
    /**
     * Shared repository instance passed to ContactsRepository.queryContacts in getContactAccounts.
     */
    public static final ContactsRepository repository = new ContactsRepository();
    /**
     * Column list for contact queries: id, starred flag, both display name orders, lookup key,
     * photo references and group visibility.
     */
    public static final String[] CONTACT_PROJECTION = {"_id", "starred", "display_name", "display_name_alt", "lookup", "photo_id", "photo_thumb_uri", "photo_uri", "in_visible_group"};
    public static final ContactLauncher debugLogger = new ContactLauncher();

    public static ArrayList buildEmailInserts(Long rawContactId, List<Email> list) {
        Intrinsics.checkNotNullParameter(list, "emails");
        ArrayList arrayList = new ArrayList();
        for (Email email : list) {
            // One insert per email, in list order, each with the address in data1 and the value 1
            // in data2; an empty list gives an empty result.
            arrayList.add(buildDataInsert(rawContactId, "vnd.android.cursor.item/email_v2", r_2.t(new Pair("data1", email.address), new Pair("data2", 1))));
        }
        return arrayList;
    }

    /**
     * Null first or last names become empty strings, so the name row always carries both data2
     * (first) and data3 (last).
     */
    public static ContentProviderOperation buildNameInsert(Long rawContactId, NameItem nameItem) {
        Intrinsics.checkNotNullParameter(nameItem, "names");
        String firstName = nameItem.firstName;
        if (firstName == null) {
            firstName = "";
        }
        Pair pair = new Pair("data2", firstName);
        String lastName = nameItem.lastName;
        return buildDataInsert(rawContactId, "vnd.android.cursor.item/name", r_2.t(pair, new Pair("data3", lastName != null ? lastName : "")));
    }

    /**
     * A single note row with the note text in data1, passed on as it is.
     */
    public static ContentProviderOperation buildNoteInsert(Long rawContactId, Note note) {
        Intrinsics.checkNotNullParameter(note, "note");
        return buildDataInsert(rawContactId, "vnd.android.cursor.item/note", r_2.t(new Pair("data1", note.text)));
    }

    /**
     * Mirrors buildEmailInserts for phone numbers: one insert per number, with data2 set to 1.
     */
    public static ArrayList buildPhoneInserts(Long rawContactId, List<Phone> list) {
        Intrinsics.checkNotNullParameter(list, "phones");
        ArrayList arrayList = new ArrayList();
        for (Phone phone : list) {
            arrayList.add(buildDataInsert(rawContactId, "vnd.android.cursor.item/phone_v2", r_2.t(new Pair("data1", phone.number), new Pair("data2", 1))));
        }
        return arrayList;
    }

    /**
     * One postal-address row with the formatted address in data1 and data2 set to 1.
     */
    public static ContentProviderOperation buildAddressInsert(Long rawContactId, Address address) {
        Intrinsics.checkNotNullParameter(address, "address");
        return buildDataInsert(rawContactId, "vnd.android.cursor.item/postal-address_v2",
                r_2.t(new Pair("data1", address.formatted), new Pair("data2", 1)));
    }

    /**
     * Builds the result in four passes: distinct account pairs seen in raw contacts, then every
     * AccountManager account, then marking of known device accounts, then a fallback local account
     * if none is a device account. Read-only state comes from contact sync settings and is cleared
     * for device accounts; entries matched by ReadOnlyAccountFilter are removed before sorting.
     */
    public static ArrayList getContactAccounts(Context context) {
        ContactAccount contactAccount;
        Intrinsics.checkNotNullParameter(context, "context");
        ArrayList arrayList = new ArrayList();
        Account[] accounts = AccountManager.get(context).getAccounts();
        Intrinsics.checkNotNullExpressionValue(accounts, "getAccounts(...)");
        ArrayList arrayList2 = new ArrayList();
        Cursor cursor = null;
        try {
            ContentResolver contentResolver = context.getContentResolver();
            Intrinsics.checkNotNullExpressionValue(contentResolver, "getContentResolver(...)");
            Uri uri = ContactsContract.RawContacts.CONTENT_URI;
            Intrinsics.checkNotNullExpressionValue(uri, "CONTENT_URI");
            // The cursor is closed in finally even if the walk throws; a null or empty cursor
            // skips the walk.
            cursor = ContactsRepository.queryContacts(repository, contentResolver, uri, null, null, null, null, 124);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    String accountType = cursor.getString(cursor.getColumnIndex("account_type"));
                    String accountName = cursor.getString(cursor.getColumnIndex("account_name"));
                    // Linear search so each (type, name) pair is recorded once, however many raw
                    // contacts share it.
                    Iterator it = arrayList2.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            contactAccount = null;
                            break;
                        }
                        ContactAccount contactAccount2 = (ContactAccount) it.next();
                        if (Intrinsics.areEqual(contactAccount2.accountType, accountType) && Intrinsics.areEqual(contactAccount2.accountName, accountName)) {
                            contactAccount = contactAccount2;
                            break;
                        }
                    }
                    // Rows with a null type or name are skipped; raw-contact entries start with
                    // the third constructor argument true, the same slot that receives the
                    // computed read-only value for AccountManager accounts.
                    if (contactAccount == null && accountType != null && accountName != null) {
                        arrayList2.add(new ContactAccount(accountType, accountName, true, false));
                    }
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Raw-contact accounts come first, so each AccountManager account either updates one of
        // them or is appended after them.
        Iterator it2 = arrayList2.iterator();
        while (it2.hasNext()) {
            arrayList.add(it2.next());
        }
        int length = accounts.length;
        int i = 0;
        while (i < length) {
            Account account = accounts[i];
            Iterator it3 = arrayList.iterator();
            while (true) {
                if (!it3.hasNext()) {
                    contactAccount = null;
                    break;
                }
                ContactAccount contactAccount3 = (ContactAccount) it3.next();
                if (Intrinsics.areEqual(contactAccount3.accountType, account.type) && Intrinsics.areEqual(contactAccount3.accountName, account.name)) {
                    contactAccount = contactAccount3;
                    break;
                }
            }
            // Read-only means contacts sync is not automatic for the account; e.g. an account with
            // auto-sync on switches a matching raw-contact entry from read-only to writable.
            boolean readOnly = !ContentResolver.getSyncAutomatically(account, "com.android.contacts");
            if (contactAccount == null) {
                String type = account.type;
                // The account type must be non-null here; the name is not checked.
                Intrinsics.checkNotNullExpressionValue(type, "type");
                String name = account.name;
                arrayList.add(new ContactAccount(type, name, readOnly, false));
            } else {
                contactAccount.readOnly = readOnly;
            }
            i++;
        }
        // Accounts matching one of the known device accounts are writable device accounts.
        Iterator it4 = arrayList.iterator();
        while (it4.hasNext()) {
            ContactAccount contactAccount5 = (ContactAccount) it4.next();
            Pair[] knownAccounts = UiUtils.knownAccounts;
            // The bound is a fixed 7, so UiUtils.knownAccounts must hold at least seven pairs; a
            // match on both type and name overrides any read-only value set above.
            for (int i3 = 0; i3 < 7; i3++) {
                Pair pair = knownAccounts[i3];
                if (Intrinsics.areEqual(pair.first, contactAccount5.accountType) && Intrinsics.areEqual(pair.second, contactAccount5.accountName)) {
                    contactAccount5.device = true;
                    contactAccount5.readOnly = false;
                }
            }
        }
        // Only the device flag matters here, so an empty list also leads to the fallback account.
        boolean hasDeviceAccount = false;
        if (!arrayList.isEmpty()) {
            Iterator it5 = arrayList.iterator();
            while (it5.hasNext()) {
                if (((ContactAccount) it5.next()).device) {
                    hasDeviceAccount = true;
                    break;
                }
            }
        }
        // Without a device account, add the local account of the current model.
        if (!hasDeviceAccount) {
            // Type and name depend on Build.BRAND being "Briledor" and on Build.MODEL; e.g.
            // LeNumero2 gives "Local Phone Account" / "Local". Any other device gets
            // "com.android.contacts" / "DEVICE".
            String model = Build.MODEL;
            // Type and name come from two separate if-chains that repeat the same model and brand
            // tests; every test needs the brand match, so a listed model under another brand gets
            // the defaults.
            String accountType = "com.android.contacts";
            if (!"LeNumero1".equals(model) || !"Briledor".equals(Build.BRAND)) {
                if ("Briledor_LeNumero1_Mini".equals(model) && "Briledor".equals(Build.BRAND)) {
                    accountType = "com.android.localphone";
                } else if ("LeNumero2".equals(model) && "Briledor".equals(Build.BRAND)) {
                    accountType = "Local Phone Account";
                } else if ("Celia".equals(model) && "Briledor".equals(Build.BRAND)) {
                    accountType = "sprd.com.android.account.phone";
                } else if ("PixStarTouch".equals(model) && "Briledor".equals(Build.BRAND)) {
                    accountType = "Local Phone Account";
                }
            } else {
                accountType = "Local Phone Account";
            }
            // Several models share a name here: two map to "Phone" and two to "Local".
            String accountName;
            if ("LeNumero1".equals(model) && "Briledor".equals(Build.BRAND)) {
                accountName = "Phone";
            } else if (("Briledor_LeNumero1_Mini".equals(model) && "Briledor".equals(Build.BRAND)) || ("LeNumero2".equals(model) && "Briledor".equals(Build.BRAND))) {
                accountName = "Local";
            } else if ("Celia".equals(model) && "Briledor".equals(Build.BRAND)) {
                accountName = "Phone";
            } else if ("PixStarTouch".equals(model) && "Briledor".equals(Build.BRAND)) {
                accountName = "Tablet";
            } else {
                accountName = "DEVICE";
            }
            // Added after the marking pass, so this entry is not checked against knownAccounts.
            arrayList.add(new ContactAccount(accountType, accountName, false, true));
        }
        // Removal runs once all read-only values are final, so it sees the merged state; sorting
        // is skipped for zero or one entry.
        CollectionsKt.removeAll(arrayList, new b9.ReadOnlyAccountFilter(1));
        if (arrayList.size() > 1) {
            CollectionsKt.sortWith(arrayList, new ca.AccountNameOrder(1));
        }
        return arrayList;
    }

    public static ContentProviderResult[] applyBatch(Context context, List<ContentProviderOperation> list) {
        try {
            Intrinsics.checkNotNullParameter(context, "context");
            // ContentResolver.applyBatch takes an ArrayList, so the list is copied; list must be
            // non-null, since only context is checked.
            ArrayList<ContentProviderOperation> arrayList = new ArrayList<>(list.size());
            arrayList.addAll(list);
            ContentProviderResult[] results = context.getContentResolver().applyBatch("com.android.contacts", arrayList);
            Intrinsics.checkNotNullExpressionValue(results, "applyBatch(...)");
            return results;
        } catch (Throwable thrown) {
            // sneakyThrow throws by itself, so this throw is never reached; the failure, including
            // the checked exceptions applyBatch declares, leaves unchanged.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * rawContactId fills raw_contact_id directly, while backReference fills it from the result of
     * operation 0 in the same batch, so that operation must create the raw contact. mimeType is
     * set only when non-null.
     */
    public static ContentProviderOperation buildInsertOperation(Uri uri, Long rawContactId, boolean backReference, String mimeType, HashMap<String, Object> hashMap) {
        ContactsRepository logger2 = Logger2.logger;
        hashMap.toString();
        Object[] objArr = new Object[0];
        logger2.getClass();
        ContactsRepository.logWarning(objArr);
        ContentProviderOperation.Builder newInsert = ContentProviderOperation.newInsert(uri);
        Intrinsics.checkNotNullExpressionValue(newInsert, "newInsert(...)");
        if (rawContactId != null) {
            newInsert.withValue("raw_contact_id", rawContactId);
        }
        if (backReference) {
            newInsert.withValueBackReference("raw_contact_id", 0);
        }
        if (mimeType != null) {
            newInsert.withValue("mimetype", mimeType);
        }
        // Every map entry becomes a column value; keys are cast to String, so a non-String key
        // throws ClassCastException.
        for (Map.Entry next : hashMap.entrySet()) {
            ContactsRepository logger3 = Logger2.logger;
            Object key = next.getKey();
            Object value = next.getValue();
            Objects.toString(key);
            Objects.toString(value);
            Object[] objArr2 = new Object[0];
            logger3.getClass();
            ContactsRepository.logWarning(objArr2);
            newInsert.withValue((String) next.getKey(), next.getValue());
        }
        ContactsRepository logger4 = Logger2.logger;
        newInsert.toString();
        Object[] objArr3 = new Object[0];
        logger4.getClass();
        ContactsRepository.logWarning(objArr3);
        ContentProviderOperation build = newInsert.build();
        Intrinsics.checkNotNullExpressionValue(build, "build(...)");
        return build;
    }

    public static ContentProviderOperation buildUpdateOperation(Uri uri, HashMap<String, Object> hashMap, HashMap<String, Object> hashMap2) {
        ContentProviderOperation.Builder newUpdate = ContentProviderOperation.newUpdate(uri);
        Intrinsics.checkNotNullExpressionValue(newUpdate, "newUpdate(...)");
        // Selection text and its arguments both come from the first map; the second map supplies
        // the new column values.
        String selection = UiUtils.buildSelection(hashMap);
        String[] valueArray = UiUtils.toValueArray(hashMap);
        ContactsRepository logger2 = Logger2.logger;
        "ContactsWorker3 updateValue: selection=".concat(selection);
        Object[] objArr = new Object[0];
        logger2.getClass();
        ContactsRepository.logWarning(objArr);
        "ContactsWorker3 updateValue: selectionArgs=".concat(b_2.t(valueArray));
        ContactsRepository.logWarning();
        newUpdate.withSelection(selection, valueArray);
        for (Map.Entry next : hashMap2.entrySet()) {
            ContactsRepository logger3 = Logger2.logger;
            Object key = next.getKey();
            Object value = next.getValue();
            Objects.toString(key);
            Objects.toString(value);
            Object[] objArr2 = new Object[0];
            logger3.getClass();
            ContactsRepository.logWarning(objArr2);
            newUpdate.withValue((String) next.getKey(), next.getValue());
        }
        ContentProviderOperation build = newUpdate.build();
        Intrinsics.checkNotNullExpressionValue(build, "build(...)");
        return build;
    }

    // Returns the id of the first raw contact created by the batch, if any.
    public static Long getRawContactId(ContentProviderResult[] contentProviderResultArr) {
        if (contentProviderResultArr.length == 0) {
            return null;
        }
        ContentProviderResult contentProviderResult = null;
        // Takes the first result whose URI text starts with the RawContacts content URI; results
        // without a URI are skipped.
        for (ContentProviderResult result : contentProviderResultArr) {
            Uri resultUri = result.uri;
            String uriText;
            boolean isRawContact;
            if (resultUri == null || (uriText = resultUri.toString()) == null) {
                isRawContact = false;
            } else {
                String rawContactsUri = ContactsContract.RawContacts.CONTENT_URI.toString();
                Intrinsics.checkNotNullExpressionValue(rawContactsUri, "toString(...)");
                isRawContact = StringsKt.startsWith(uriText, rawContactsUri, false);
            }
            if (isRawContact) {
                contentProviderResult = result;
                break;
            }
        }
        String lastSegment = null;
        if (contentProviderResult != null && contentProviderResult.uri != null) {
            List<String> pathSegments = contentProviderResult.uri.getPathSegments();
            if (pathSegments != null) {
                // The id is the last path segment; e.g. a URI ending in raw_contacts/42 yields 42.
                lastSegment = (String) CollectionsKt.lastOrNull(pathSegments);
            }
        }
        if (lastSegment != null) {
            // Long.parseLong throws NumberFormatException if that segment is not a number; no
            // match or no segments gives null.
            return Long.valueOf(Long.parseLong(lastSegment));
        }
        return null;
    }

    public static ContentProviderOperation buildDeleteOperation(Uri uri, HashMap<String, Object> hashMap) {
        ContentProviderOperation.Builder newDelete = ContentProviderOperation.newDelete(uri);
        Intrinsics.checkNotNullExpressionValue(newDelete, "newDelete(...)");
        // Rows matching the selection built from the map are deleted; the map supplies both the
        // selection and its arguments.
        String selection = UiUtils.buildSelection(hashMap);
        String[] valueArray = UiUtils.toValueArray(hashMap);
        ContactsRepository logger2 = Logger2.logger;
        "ContactsWorker3 deleteValues: selection=".concat(selection);
        Object[] objArr = new Object[0];
        logger2.getClass();
        ContactsRepository.logWarning(objArr);
        "ContactsWorker3 deleteValues: selectionArgs=".concat(b_2.t(valueArray));
        ContactsRepository.logWarning();
        newDelete.withSelection(selection, valueArray);
        ContentProviderOperation build = newDelete.build();
        Intrinsics.checkNotNullExpressionValue(build, "build(...)");
        return build;
    }

    public static ContentProviderResult[] applyOperations(Context context, List<ContentProviderOperation> list) {
        try {
            Intrinsics.checkNotNullParameter(context, "context");
            // Same steps as applyBatch: copy into an ArrayList, apply on the contacts authority,
            // rethrow failures unchanged.
            ArrayList<ContentProviderOperation> arrayList = new ArrayList<>(list.size());
            arrayList.addAll(list);
            ContentProviderResult[] results = context.getContentResolver().applyBatch("com.android.contacts", arrayList);
            Intrinsics.checkNotNullExpressionValue(results, "applyBatch(...)");
            return results;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Update on the Data table: the first map selects rows, the second gives the new values.
     */
    public static ContentProviderOperation buildDataUpdate(HashMap<String, Object> hashMap, HashMap<String, Object> hashMap2) {
        Uri uri = ContactsContract.Data.CONTENT_URI;
        Intrinsics.checkNotNullExpressionValue(uri, "CONTENT_URI");
        return buildUpdateOperation(uri, hashMap, hashMap2);
    }

    public static ContentProviderOperation buildDataInsert(Long rawContactId, String mimeType, HashMap<String, Object> hashMap) {
        Uri uri = ContactsContract.Data.CONTENT_URI;
        Intrinsics.checkNotNullExpressionValue(uri, "CONTENT_URI");
        // Exactly one raw-contact source is used: a given id is set directly, and a null id turns
        // on the back reference to operation 0. E.g. buildNoteInsert(null, note) in a batch whose
        // first operation inserts a raw contact links the note to that new contact.
        return buildInsertOperation(uri, rawContactId, rawContactId == null, mimeType, hashMap);
    }

    // Rethrows checked exceptions of applyBatch without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so it never fails; the throwable propagates as it
        // is and the method never returns normally.
        throw (T) thrown;
    }
}
