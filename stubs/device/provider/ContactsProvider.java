// Stands in for Android's contacts provider (authority com.android.contacts), which Robolectric lacks: contacts, raw contacts, data, phone and e-mail lookup, photos, on SQLite.
package device.provider;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.provider.BaseColumns;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Note;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.DisplayNameSources;
import android.provider.ContactsContract.DisplayPhoto;
import android.provider.ContactsContract.PhoneLookup;
import android.provider.ContactsContract.RawContacts;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ContactsProvider extends ContentProvider {

    private static final int CONTACTS = 1;
    private static final int CONTACTS_ID = 2;
    private static final int CONTACTS_PHOTO = 3;
    private static final int CONTACTS_DISPLAY_PHOTO = 4;
    private static final int RAW_CONTACTS = 5;
    private static final int RAW_CONTACTS_ID = 6;
    private static final int RAW_CONTACTS_DISPLAY_PHOTO = 7;
    private static final int DATA = 8;
    private static final int DATA_ID = 9;
    private static final int EMAIL_LOOKUP = 10;
    private static final int PHONE_LOOKUP = 11;
    private static final int DISPLAY_PHOTO_ID = 12;

    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        String authority = ContactsContract.AUTHORITY;
        MATCHER.addURI(authority, "contacts", CONTACTS);
        MATCHER.addURI(authority, "contacts/#", CONTACTS_ID);
        MATCHER.addURI(authority, "contacts/#/" + Contacts.Photo.CONTENT_DIRECTORY, CONTACTS_PHOTO);
        MATCHER.addURI(authority, "contacts/#/" + Contacts.Photo.DISPLAY_PHOTO, CONTACTS_DISPLAY_PHOTO);
        MATCHER.addURI(authority, "raw_contacts", RAW_CONTACTS);
        MATCHER.addURI(authority, "raw_contacts/#", RAW_CONTACTS_ID);
        MATCHER.addURI(authority, "raw_contacts/#/" + RawContacts.DisplayPhoto.CONTENT_DIRECTORY, RAW_CONTACTS_DISPLAY_PHOTO);
        MATCHER.addURI(authority, "data", DATA);
        MATCHER.addURI(authority, "data/#", DATA_ID);
        MATCHER.addURI(authority, "data/emails/lookup/*", EMAIL_LOOKUP);
        MATCHER.addURI(authority, "phone_lookup/*", PHONE_LOOKUP);
        MATCHER.addURI(authority, "display_photo/#", DISPLAY_PHOTO_ID);
    }

    /**
     * Nothing in this stub derives in_visible_group, which stays at its default of 1; Android's
     * provider computes it from the contact's group membership and the account's visibility
     * settings.
     */
    private static final String[] SCHEMA = {
            "CREATE TABLE contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, name_raw_contact_id INTEGER,"
                    + " display_name TEXT, display_name_alt TEXT, display_name_source INTEGER NOT NULL DEFAULT 0,"
                    + " lookup TEXT, starred INTEGER NOT NULL DEFAULT 0, photo_id INTEGER, photo_file_id INTEGER,"
                    + " photo_uri TEXT, photo_thumb_uri TEXT, in_visible_group INTEGER NOT NULL DEFAULT 1,"
                    + " has_phone_number INTEGER NOT NULL DEFAULT 0)",
            "CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER,"
                    + " account_type TEXT, account_name TEXT, data_set TEXT, deleted INTEGER NOT NULL DEFAULT 0,"
                    + " starred INTEGER NOT NULL DEFAULT 0, display_name TEXT, display_name_alt TEXT,"
                    + " display_name_source INTEGER NOT NULL DEFAULT 0)",
            "CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER NOT NULL,"
                    + " mimetype TEXT NOT NULL, is_primary INTEGER NOT NULL DEFAULT 0,"
                    + " is_super_primary INTEGER NOT NULL DEFAULT 0, data1 TEXT, data2 TEXT, data3 TEXT, data4 TEXT,"
                    + " data5 TEXT, data6 TEXT, data7 TEXT, data8 TEXT, data9 TEXT, data10 TEXT, data11 TEXT,"
                    + " data12 TEXT, data13 TEXT, data14 TEXT, data15 BLOB)",
            "CREATE TABLE photo_files (_id INTEGER PRIMARY KEY AUTOINCREMENT, filesize INTEGER NOT NULL)",
            // Data rows carry their raw contact's account and their contact's name, so the sort
            // order "display_name COLLATE NOCASE" that every query sends works here too.
            "CREATE VIEW view_data AS SELECT data.*, raw_contacts.contact_id AS contact_id,"
                    + " raw_contacts.account_type AS account_type, raw_contacts.account_name AS account_name,"
                    + " raw_contacts.account_type AS account_type_and_data_set, raw_contacts.data_set AS data_set,"
                    + " contacts.display_name AS display_name, contacts.display_name_alt AS display_name_alt,"
                    + " contacts.display_name_source AS display_name_source, contacts.lookup AS lookup,"
                    + " contacts.starred AS starred, contacts.photo_id AS photo_id,"
                    + " contacts.photo_file_id AS photo_file_id, contacts.photo_uri AS photo_uri,"
                    + " contacts.photo_thumb_uri AS photo_thumb_uri, contacts.in_visible_group AS in_visible_group,"
                    + " contacts.has_phone_number AS has_phone_number"
                    + " FROM data JOIN raw_contacts ON data.raw_contact_id = raw_contacts._id"
                    + " JOIN contacts ON raw_contacts.contact_id = contacts._id",
            "CREATE VIEW view_phone_lookup AS SELECT contact_id AS _id, contact_id, _id AS data_id,"
                    + " data1 AS number, data4 AS normalized_number, data2 AS type, data3 AS label, display_name,"
                    + " display_name_alt, lookup, starred, photo_id, photo_uri, photo_thumb_uri, in_visible_group,"
                    + " has_phone_number FROM view_data"
    };

    private static final String[] DATA_COLUMNS = {Data._ID, Data.RAW_CONTACT_ID, Data.CONTACT_ID, Data.MIMETYPE,
            Data.DATA1, Data.DATA2, Data.DATA3, Data.DATA4, Data.DATA5, Data.DATA6, Data.DATA7, Data.DATA8,
            Data.DATA9, Data.DATA10, Data.DATA11, Data.DATA12, Data.DATA13, Data.DATA14, Data.DATA15};

    private static final String PENDING_PHOTO = "pending_raw_";

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), "contacts2.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (String statement : SCHEMA) {
                    db.execSQL(statement);
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        ingestPhotos();
        SQLiteDatabase db = helper.getWritableDatabase();
        String table;
        String where = null;
        List<String> args = new ArrayList<>();
        switch (MATCHER.match(uri)) {
            case CONTACTS:
                table = "contacts";
                break;
            case CONTACTS_ID:
                table = "contacts";
                where = "_id=?";
                args.add(uri.getPathSegments().get(1));
                break;
            case RAW_CONTACTS:
                table = "raw_contacts";
                break;
            case RAW_CONTACTS_ID:
                table = "raw_contacts";
                where = "_id=?";
                args.add(uri.getPathSegments().get(1));
                break;
            case DATA:
                table = "view_data";
                break;
            case DATA_ID:
                table = "view_data";
                where = "_id=?";
                args.add(uri.getPathSegments().get(1));
                break;
            case EMAIL_LOOKUP:
                table = "view_data";
                where = "mimetype=? AND data1=? COLLATE NOCASE";
                args.add(Email.CONTENT_ITEM_TYPE);
                args.add(uri.getLastPathSegment());
                break;
            case PHONE_LOOKUP:
                table = "view_phone_lookup";
                List<String> ids = matchPhoneNumber(db, uri.getLastPathSegment());
                where = ids.isEmpty() ? "0" : "data_id IN (" + TextUtils.join(",", java.util.Collections.nCopies(ids.size(), "?")) + ")";
                args.addAll(ids);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        where = and(where, selection, selectionArgs, args);
        Cursor cursor = db.query(table, projection, where, args.toArray(new String[0]), null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), ContactsContract.AUTHORITY_URI);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri result;
        synchronized (this) {
            ingestPhotos();
            SQLiteDatabase db = helper.getWritableDatabase();
            db.beginTransaction();
            try {
                switch (MATCHER.match(uri)) {
                    case RAW_CONTACTS:
                        result = ContentUris.withAppendedId(RawContacts.CONTENT_URI, insertRawContact(db, values));
                        break;
                    case DATA:
                        result = ContentUris.withAppendedId(Data.CONTENT_URI, insertData(db, values));
                        break;
                    default:
                        throw new UnsupportedOperationException("Cannot insert into " + uri);
                }
                aggregate(db);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
        notifyChange();
        return result;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count;
        synchronized (this) {
            ingestPhotos();
            SQLiteDatabase db = helper.getWritableDatabase();
            db.beginTransaction();
            try {
                int match = MATCHER.match(uri);
                switch (match) {
                    case CONTACTS:
                    case CONTACTS_ID: {
                        List<String> ids = select(db, "contacts", "_id", uri, match == CONTACTS_ID, selection, selectionArgs);
                        ContentValues rest = new ContentValues(values);
                        if (rest.containsKey(Contacts.STARRED)) {
                            ContentValues starred = new ContentValues();
                            starred.put(RawContacts.STARRED, rest.getAsInteger(Contacts.STARRED));
                            rest.remove(Contacts.STARRED);
                            for (String id : ids) {
                                db.update("raw_contacts", starred, "contact_id=?", new String[]{id});
                            }
                        }
                        if (rest.size() > 0) {
                            for (String id : ids) {
                                db.update("contacts", rest, "_id=?", new String[]{id});
                            }
                        }
                        count = ids.size();
                        break;
                    }
                    case RAW_CONTACTS:
                    case RAW_CONTACTS_ID: {
                        List<String> ids = select(db, "raw_contacts", "_id", uri, match == RAW_CONTACTS_ID, selection, selectionArgs);
                        for (String id : ids) {
                            db.update("raw_contacts", values, "_id=?", new String[]{id});
                        }
                        count = ids.size();
                        break;
                    }
                    case DATA:
                    case DATA_ID: {
                        List<String> ids = select(db, "view_data", "_id", uri, match == DATA_ID, selection, selectionArgs);
                        for (String id : ids) {
                            ContentValues row = new ContentValues(values);
                            fixDataValues(db, row, id);
                            db.update("data", row, "_id=?", new String[]{id});
                        }
                        count = ids.size();
                        break;
                    }
                    default:
                        throw new UnsupportedOperationException("Cannot update " + uri);
                }
                aggregate(db);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
        notifyChange();
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count;
        synchronized (this) {
            ingestPhotos();
            SQLiteDatabase db = helper.getWritableDatabase();
            db.beginTransaction();
            try {
                int match = MATCHER.match(uri);
                switch (match) {
                    case CONTACTS:
                    case CONTACTS_ID: {
                        List<String> ids = select(db, "contacts", "_id", uri, match == CONTACTS_ID, selection, selectionArgs);
                        for (String id : ids) {
                            // Raw contacts are removed outright here, together with their data
                            // rows. Android's provider only sets the deleted flag on raw contacts
                            // that belong to an account and leaves their removal to the sync
                            // adapter. It removes at once only raw contacts without an account.
                            deleteRawContacts(db, select(db, "raw_contacts", "_id", null, false, "contact_id=?", new String[]{id}));
                            db.delete("contacts", "_id=?", new String[]{id});
                        }
                        count = ids.size();
                        break;
                    }
                    case RAW_CONTACTS:
                    case RAW_CONTACTS_ID: {
                        List<String> ids = select(db, "raw_contacts", "_id", uri, match == RAW_CONTACTS_ID, selection, selectionArgs);
                        // As with whole contacts above, these rows are removed at once rather than
                        // marked deleted, as Android does for raw contacts of an account.
                        deleteRawContacts(db, ids);
                        count = ids.size();
                        break;
                    }
                    case DATA:
                    case DATA_ID: {
                        List<String> ids = select(db, "view_data", "_id", uri, match == DATA_ID, selection, selectionArgs);
                        deleteData(db, ids);
                        count = ids.size();
                        break;
                    }
                    default:
                        throw new UnsupportedOperationException("Cannot delete " + uri);
                }
                aggregate(db);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
        notifyChange();
        return count;
    }

    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
        synchronized (this) {
            SQLiteDatabase db = helper.getWritableDatabase();
            db.beginTransaction();
            try {
                ContentProviderResult[] results = super.applyBatch(operations);
                db.setTransactionSuccessful();
                return results;
            } finally {
                db.endTransaction();
            }
        }
    }

    @Override
    public String getType(Uri uri) {
        switch (MATCHER.match(uri)) {
            case CONTACTS:
                return Contacts.CONTENT_TYPE;
            case CONTACTS_ID:
                return Contacts.CONTENT_ITEM_TYPE;
            case RAW_CONTACTS:
                return RawContacts.CONTENT_TYPE;
            case RAW_CONTACTS_ID:
                return RawContacts.CONTENT_ITEM_TYPE;
            case DATA:
                return Data.CONTENT_TYPE;
            case PHONE_LOOKUP:
                return PhoneLookup.CONTENT_TYPE;
            case CONTACTS_PHOTO:
            case CONTACTS_DISPLAY_PHOTO:
            case RAW_CONTACTS_DISPLAY_PHOTO:
            case DISPLAY_PHOTO_ID:
                return "image/jpeg";
            default:
                // data/<id>, the e-mail lookup and unmatched URIs give null in this stub;
                // Android's provider answers data/<id> with that data row's own mimetype.
                return null;
        }
    }

    /**
     * Writing raw_contacts/<id>/display_photo fills a pending file; the next call to the provider
     * turns it into the raw contact's photo row (thumbnail in data15) and display photo file.
     */
    @Override
    public synchronized ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        ingestPhotos();
        SQLiteDatabase db = helper.getReadableDatabase();
        int match = MATCHER.match(uri);
        String id = match == UriMatcher.NO_MATCH ? null : uri.getPathSegments().get(1);
        if (match == RAW_CONTACTS_DISPLAY_PHOTO && mode.contains("w")) {
            if (select(db, "raw_contacts", "_id", uri, true, null, null).isEmpty()) {
                throw new FileNotFoundException("No raw contact " + id);
            }
            File pending = new File(photoDir(), PENDING_PHOTO + id);
            try {
                pending.delete();
                pending.createNewFile();
            } catch (IOException e) {
                throw new FileNotFoundException(e.getMessage());
            }
            return ParcelFileDescriptor.open(pending, ParcelFileDescriptor.parseMode(mode));
        }
        if (mode.contains("w")) {
            throw new FileNotFoundException("Read-only " + uri);
        }
        String fileId;
        switch (match) {
            case RAW_CONTACTS_DISPLAY_PHOTO:
                fileId = first(db, "SELECT data14 FROM data WHERE raw_contact_id=? AND mimetype=?", id, Photo.CONTENT_ITEM_TYPE);
                break;
            case CONTACTS_DISPLAY_PHOTO:
                fileId = first(db, "SELECT photo_file_id FROM contacts WHERE _id=?", id);
                break;
            case DISPLAY_PHOTO_ID:
                fileId = first(db, "SELECT _id FROM photo_files WHERE _id=?", id);
                break;
            case CONTACTS_PHOTO: {
                try (Cursor cursor = db.rawQuery("SELECT data._id, data15 FROM data JOIN contacts ON data._id = contacts.photo_id WHERE contacts._id=?", new String[]{id})) {
                    if (!cursor.moveToFirst() || cursor.isNull(1)) {
                        throw new FileNotFoundException("No photo for " + uri);
                    }
                    File thumb = new File(photoDir(), "thumb_" + cursor.getLong(0));
                    try {
                        Files.write(thumb.toPath(), cursor.getBlob(1));
                    } catch (IOException e) {
                        throw new FileNotFoundException(e.getMessage());
                    }
                    return ParcelFileDescriptor.open(thumb, ParcelFileDescriptor.MODE_READ_ONLY);
                }
            }
            default:
                throw new FileNotFoundException("No file for " + uri);
        }
        if (fileId == null || !new File(photoDir(), fileId).exists()) {
            throw new FileNotFoundException("No photo for " + uri);
        }
        return ParcelFileDescriptor.open(new File(photoDir(), fileId), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    private void notifyChange() {
        getContext().getContentResolver().notifyChange(ContactsContract.AUTHORITY_URI, null);
    }

    private File photoDir() {
        File dir = new File(getContext().getFilesDir(), "contacts_photos");
        dir.mkdirs();
        return dir;
    }

    private static String first(SQLiteDatabase db, String sql, String... args) {
        try (Cursor cursor = db.rawQuery(sql, args)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /**
     * The ids of the rows of table that the URI's id (when byId) and the selection pick; an empty
     * selection picks every row.
     */
    private static List<String> select(SQLiteDatabase db, String table, String column, Uri uri, boolean byId, String selection, String[] selectionArgs) {
        String where = byId ? "_id=?" : null;
        List<String> args = new ArrayList<>();
        if (byId) {
            args.add(uri.getPathSegments().get(1));
        }
        where = and(where, selection, selectionArgs, args);
        List<String> ids = new ArrayList<>();
        try (Cursor cursor = db.query(table, new String[]{column}, where, args.toArray(new String[0]), null, null, column)) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getString(0));
            }
        }
        return ids;
    }

    /** The where clause with the caller's selection joined to it, and the selection's arguments added to args. */
    private static String and(String where, String selection, String[] selectionArgs, List<String> args) {
        if (TextUtils.isEmpty(selection)) {
            return where;
        }
        if (selectionArgs != null) {
            java.util.Collections.addAll(args, selectionArgs);
        }
        return where == null ? selection : where + " AND (" + selection + ")";
    }

    private long insertRawContact(SQLiteDatabase db, ContentValues values) {
        ContentValues row = new ContentValues(values);
        // A raw contact inserted without contact_id gets a contact of its own and is never joined
        // to another. Android instead aggregates raw contacts that match by name or number, and
        // its RawContacts.CONTACT_ID is read-only for callers, while this stub accepts a supplied
        // one.
        if (!row.containsKey(RawContacts.CONTACT_ID)) {
            ContentValues contact = new ContentValues();
            contact.putNull(Contacts.DISPLAY_NAME);
            row.put(RawContacts.CONTACT_ID, db.insertOrThrow("contacts", null, contact));
        }
        return db.insertOrThrow("raw_contacts", null, row);
    }

    private long insertData(SQLiteDatabase db, ContentValues values) {
        ContentValues row = new ContentValues(values);
        String rawId = row.getAsString(Data.RAW_CONTACT_ID);
        if (rawId == null || first(db, "SELECT _id FROM raw_contacts WHERE _id=?", rawId) == null) {
            throw new IllegalArgumentException("raw_contact_id is required and must exist: " + rawId);
        }
        if (row.getAsString(Data.MIMETYPE) == null) {
            throw new IllegalArgumentException("mimetype is required");
        }
        fixDataValues(db, row, null);
        return db.insertOrThrow("data", null, row);
    }

    /**
     * As Android does: a name written in parts gets its display name joined from them, one written
     * whole is split into given and family names; a phone number gets its E.164 form in data4.
     */
    private static void fixDataValues(SQLiteDatabase db, ContentValues values, String dataId) {
        ContentValues old = new ContentValues();
        if (dataId != null) {
            try (Cursor cursor = db.query("data", null, "_id=?", new String[]{dataId}, null, null, null)) {
                if (cursor.moveToFirst()) {
                    for (int i = 0; i < cursor.getColumnCount(); i++) {
                        if (cursor.getType(i) == Cursor.FIELD_TYPE_STRING || cursor.getType(i) == Cursor.FIELD_TYPE_INTEGER) {
                            old.put(cursor.getColumnName(i), cursor.getString(i));
                        }
                    }
                }
            }
        }
        String mimetype = values.containsKey(Data.MIMETYPE) ? values.getAsString(Data.MIMETYPE) : old.getAsString(Data.MIMETYPE);
        if (StructuredName.CONTENT_ITEM_TYPE.equals(mimetype)) {
            boolean whole = values.containsKey(StructuredName.DISPLAY_NAME);
            boolean parts = values.containsKey(StructuredName.GIVEN_NAME) || values.containsKey(StructuredName.MIDDLE_NAME) || values.containsKey(StructuredName.FAMILY_NAME);
            if (parts && !whole) {
                String joined = join(" ", merged(values, old, StructuredName.GIVEN_NAME), merged(values, old, StructuredName.MIDDLE_NAME), merged(values, old, StructuredName.FAMILY_NAME));
                values.put(StructuredName.DISPLAY_NAME, joined.isEmpty() ? null : joined);
            } else if (whole && !parts) {
                String name = values.getAsString(StructuredName.DISPLAY_NAME);
                String[] words = name == null ? new String[0] : name.trim().split("\\s+");
                if (words.length == 1 && !words[0].isEmpty()) {
                    values.put(StructuredName.GIVEN_NAME, words[0]);
                } else if (words.length > 1) {
                    values.put(StructuredName.GIVEN_NAME, name.trim().substring(0, name.trim().length() - words[words.length - 1].length()).trim());
                    values.put(StructuredName.FAMILY_NAME, words[words.length - 1]);
                }
            }
        } else if (Phone.CONTENT_ITEM_TYPE.equals(mimetype) && values.containsKey(Phone.NUMBER) && !values.containsKey(Phone.NORMALIZED_NUMBER)) {
            String number = values.getAsString(Phone.NUMBER);
            values.put(Phone.NORMALIZED_NUMBER, number == null ? null : PhoneNumberUtils.formatNumberToE164(number, countryIso()));
        }
    }

    private static String merged(ContentValues values, ContentValues old, String key) {
        return values.containsKey(key) ? values.getAsString(key) : old.getAsString(key);
    }

    private static String join(String separator, String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            if (!TextUtils.isEmpty(part)) {
                if (builder.length() > 0) {
                    builder.append(separator);
                }
                builder.append(part);
            }
        }
        return builder.toString();
    }

    private static String countryIso() {
        // The country comes from the default locale, falling back to "US". Android's provider
        // takes it from the device's country detector instead.
        String country = Locale.getDefault().getCountry();
        return TextUtils.isEmpty(country) ? "US" : country;
    }

    /**
     * The phone rows that Android's lookup matches: the same E.164 form, or numbers equal under
     * PhoneNumberUtils' loose comparison (the trailing digits, with country and trunk prefixes).
     */
    private static List<String> matchPhoneNumber(SQLiteDatabase db, String number) {
        List<String> ids = new ArrayList<>();
        String e164 = PhoneNumberUtils.formatNumberToE164(number, countryIso());
        try (Cursor cursor = db.query("data", new String[]{Data._ID, Phone.NUMBER, Phone.NORMALIZED_NUMBER}, "mimetype=?", new String[]{Phone.CONTENT_ITEM_TYPE}, null, null, Data._ID)) {
            while (cursor.moveToNext()) {
                String rowNumber = cursor.getString(1);
                if (rowNumber != null && ((e164 != null && e164.equals(cursor.getString(2))) || PhoneNumberUtils.compare(rowNumber, number))) {
                    ids.add(cursor.getString(0));
                }
            }
        }
        return ids;
    }

    private void deleteRawContacts(SQLiteDatabase db, List<String> rawIds) {
        for (String rawId : rawIds) {
            deleteData(db, select(db, "data", "_id", null, false, "raw_contact_id=?", new String[]{rawId}));
            db.delete("raw_contacts", "_id=?", new String[]{rawId});
        }
    }

    private void deleteData(SQLiteDatabase db, List<String> dataIds) {
        for (String dataId : dataIds) {
            String fileId = first(db, "SELECT data14 FROM data WHERE _id=? AND mimetype=?", dataId, Photo.CONTENT_ITEM_TYPE);
            if (fileId != null) {
                db.delete("photo_files", "_id=?", new String[]{fileId});
                new File(photoDir(), fileId).delete();
            }
            db.delete("data", "_id=?", new String[]{dataId});
        }
    }

    private synchronized void ingestPhotos() {
        File[] pending = photoDir().listFiles((dir, name) -> name.startsWith(PENDING_PHOTO));
        if (pending == null || pending.length == 0) {
            return;
        }
        boolean changed = false;
        SQLiteDatabase db = helper.getWritableDatabase();
        for (File file : pending) {
            if (file.length() == 0) {
                continue;
            }
            String rawId = file.getName().substring(PENDING_PHOTO.length());
            byte[] bytes;
            try {
                bytes = Files.readAllBytes(file.toPath());
            } catch (IOException e) {
                continue;
            }
            file.delete();
            if (first(db, "SELECT _id FROM raw_contacts WHERE _id=?", rawId) == null) {
                continue;
            }
            db.beginTransaction();
            try {
                ContentValues photoFile = new ContentValues();
                photoFile.put("filesize", bytes.length);
                long fileId = db.insertOrThrow("photo_files", null, photoFile);
                // The display photo file keeps the written bytes unchanged, whereas Android's
                // provider scales and re-encodes a display photo to its maximum size before
                // storing it.
                Files.write(new File(photoDir(), String.valueOf(fileId)).toPath(), bytes);
                ContentValues row = new ContentValues();
                row.put(Photo.PHOTO_FILE_ID, fileId);
                row.put(Photo.PHOTO, thumbnail(bytes));
                String dataId = first(db, "SELECT _id FROM data WHERE raw_contact_id=? AND mimetype=?", rawId, Photo.CONTENT_ITEM_TYPE);
                if (dataId != null) {
                    String oldFileId = first(db, "SELECT data14 FROM data WHERE _id=?", dataId);
                    if (oldFileId != null) {
                        db.delete("photo_files", "_id=?", new String[]{oldFileId});
                        new File(photoDir(), oldFileId).delete();
                    }
                    db.update("data", row, "_id=?", new String[]{dataId});
                } else {
                    row.put(Data.RAW_CONTACT_ID, rawId);
                    row.put(Data.MIMETYPE, Photo.CONTENT_ITEM_TYPE);
                    row.put(Data.IS_PRIMARY, 1);
                    row.put(Data.IS_SUPER_PRIMARY, 1);
                    db.insertOrThrow("data", null, row);
                }
                aggregate(db);
                db.setTransactionSuccessful();
                changed = true;
            } catch (IOException e) {
                continue;
            } finally {
                db.endTransaction();
            }
        }
        if (changed) {
            notifyChange();
        }
    }

    /**
     * The thumbnail kept in data15: the photo scaled to at most 96 pixels a side, as JPEG.
     */
    private static byte[] thumbnail(byte[] photo) {
        try {
            Bitmap bitmap = BitmapFactory.decodeByteArray(photo, 0, photo.length);
            if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
                return photo;
            }
            float scale = Math.min(1f, 96f / Math.max(bitmap.getWidth(), bitmap.getHeight()));
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)), Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            scaled.compress(Bitmap.CompressFormat.JPEG, 95, out);
            return out.size() > 0 ? out.toByteArray() : photo;
        } catch (RuntimeException e) {
            return photo;
        }
    }

    /**
     * Recomputes what Android derives from the rows: each raw contact's display name (from its
     * name, else a phone, else an e-mail), and each contact's name, starred, photo and lookup key
     * from its raw contacts; a contact left without raw contacts is removed.
     */
    private static void aggregate(SQLiteDatabase db) {
        db.delete("contacts", "_id NOT IN (SELECT contact_id FROM raw_contacts WHERE contact_id IS NOT NULL)", null);
        for (String rawId : select(db, "raw_contacts", "_id", null, false, null, null)) {
            ContentValues row = new ContentValues();
            row.putNull(RawContacts.DISPLAY_NAME_PRIMARY);
            row.putNull(RawContacts.DISPLAY_NAME_ALTERNATIVE);
            row.put(RawContacts.DISPLAY_NAME_SOURCE, DisplayNameSources.UNDEFINED);
            try (Cursor name = db.query("data", new String[]{StructuredName.DISPLAY_NAME, StructuredName.GIVEN_NAME, StructuredName.MIDDLE_NAME, StructuredName.FAMILY_NAME},
                    "raw_contact_id=? AND mimetype=? AND data1 IS NOT NULL AND data1 != ''", new String[]{rawId, StructuredName.CONTENT_ITEM_TYPE}, null, null, Data._ID, "1")) {
                if (name.moveToFirst()) {
                    String given = join(" ", name.getString(1), name.getString(2));
                    String family = name.getString(3);
                    row.put(RawContacts.DISPLAY_NAME_PRIMARY, name.getString(0));
                    row.put(RawContacts.DISPLAY_NAME_ALTERNATIVE, TextUtils.isEmpty(family) || given.isEmpty() ? name.getString(0) : family + ", " + given);
                    row.put(RawContacts.DISPLAY_NAME_SOURCE, DisplayNameSources.STRUCTURED_NAME);
                }
            }
            if (row.getAsString(RawContacts.DISPLAY_NAME_PRIMARY) == null) {
                // Nickname and organization rows never name a raw contact in this stub, though
                // Android ranks them above phone and e-mail (DisplayNameSources 35 and 30, against
                // 20 and 10).
                String[][] fallbacks = {{Phone.CONTENT_ITEM_TYPE, String.valueOf(DisplayNameSources.PHONE)}, {Email.CONTENT_ITEM_TYPE, String.valueOf(DisplayNameSources.EMAIL)}};
                for (String[] fallback : fallbacks) {
                    String value = first(db, "SELECT data1 FROM data WHERE raw_contact_id=? AND mimetype=? AND data1 IS NOT NULL AND data1 != '' ORDER BY _id", rawId, fallback[0]);
                    if (value != null) {
                        row.put(RawContacts.DISPLAY_NAME_PRIMARY, value);
                        row.put(RawContacts.DISPLAY_NAME_ALTERNATIVE, value);
                        row.put(RawContacts.DISPLAY_NAME_SOURCE, Integer.parseInt(fallback[1]));
                        break;
                    }
                }
            }
            db.update("raw_contacts", row, "_id=?", new String[]{rawId});
        }
        for (String contactId : select(db, "contacts", "_id", null, false, null, null)) {
            ContentValues row = new ContentValues();
            try (Cursor raw = db.query("raw_contacts", new String[]{RawContacts._ID, RawContacts.DISPLAY_NAME_PRIMARY, RawContacts.DISPLAY_NAME_ALTERNATIVE, RawContacts.DISPLAY_NAME_SOURCE},
                    "contact_id=?", new String[]{contactId}, null, null, "display_name_source DESC, _id", "1")) {
                raw.moveToFirst();
                row.put(Contacts.NAME_RAW_CONTACT_ID, raw.getLong(0));
                row.put(Contacts.DISPLAY_NAME_PRIMARY, raw.getString(1));
                row.put(Contacts.DISPLAY_NAME_ALTERNATIVE, raw.getString(2));
                row.put(Contacts.DISPLAY_NAME_SOURCE, raw.getInt(3));
            }
            row.put(Contacts.STARRED, Integer.parseInt(first(db, "SELECT MAX(starred) FROM raw_contacts WHERE contact_id=?", contactId)));
            row.put(Contacts.LOOKUP_KEY, "0r" + first(db, "SELECT MIN(_id) FROM raw_contacts WHERE contact_id=?", contactId));
            row.put(Contacts.HAS_PHONE_NUMBER, first(db, "SELECT data._id FROM data JOIN raw_contacts ON data.raw_contact_id = raw_contacts._id WHERE contact_id=? AND mimetype=?", contactId, Phone.CONTENT_ITEM_TYPE) == null ? 0 : 1);
            row.putNull(Contacts.PHOTO_ID);
            row.putNull(Contacts.PHOTO_FILE_ID);
            row.putNull(Contacts.PHOTO_URI);
            row.putNull(Contacts.PHOTO_THUMBNAIL_URI);
            try (Cursor photo = db.rawQuery("SELECT data._id, data14 FROM data JOIN raw_contacts ON data.raw_contact_id = raw_contacts._id"
                    + " WHERE contact_id=? AND mimetype=? AND (data15 IS NOT NULL OR data14 IS NOT NULL) ORDER BY is_super_primary DESC, data._id LIMIT 1", new String[]{contactId, Photo.CONTENT_ITEM_TYPE})) {
                if (photo.moveToFirst()) {
                    Uri thumbUri = Uri.withAppendedPath(ContentUris.withAppendedId(Contacts.CONTENT_URI, Long.parseLong(contactId)), Contacts.Photo.CONTENT_DIRECTORY);
                    row.put(Contacts.PHOTO_ID, photo.getLong(0));
                    row.put(Contacts.PHOTO_THUMBNAIL_URI, thumbUri.toString());
                    if (photo.isNull(1)) {
                        row.put(Contacts.PHOTO_URI, thumbUri.toString());
                    } else {
                        row.put(Contacts.PHOTO_FILE_ID, photo.getLong(1));
                        row.put(Contacts.PHOTO_URI, ContentUris.withAppendedId(DisplayPhoto.CONTENT_URI, photo.getLong(1)).toString());
                    }
                }
            }
            db.update("contacts", row, "_id=?", new String[]{contactId});
        }
    }

    /**
     * Seeds the provider from a text file, one contact a line, fields separated by ';' and values
     * within a field by ',': display name; phones; e-mails; postal address (taken whole); note;
     * starred (1, yes or true); account type,account name; image file (optional, relative to the
     * file's folder); rows that the account's app writes, each mimetype|data3 (optional). Blank
     * lines and lines starting with '#' are skipped.
     */
    public static void seed(ContentResolver resolver, File file) throws IOException, RemoteException, OperationApplicationException {
        for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.trim().startsWith("#")) {
                continue;
            }
            String[] fields = line.split(";", -1);
            ArrayList<ContentProviderOperation> operations = new ArrayList<>();
            ContentProviderOperation.Builder raw = ContentProviderOperation.newInsert(RawContacts.CONTENT_URI)
                    .withValue(RawContacts.STARRED, field(fields, 5).matches("(?i)1|yes|true") ? 1 : 0);
            String[] account = field(fields, 6).split(",", 2);
            if (account.length == 2 && !account[0].trim().isEmpty()) {
                raw.withValue(RawContacts.ACCOUNT_TYPE, account[0].trim()).withValue(RawContacts.ACCOUNT_NAME, account[1].trim());
            }
            operations.add(raw.build());
            if (!field(fields, 0).isEmpty()) {
                operations.add(dataInsert(StructuredName.CONTENT_ITEM_TYPE).withValue(StructuredName.DISPLAY_NAME, field(fields, 0)).build());
            }
            for (String phone : field(fields, 1).split(",")) {
                if (!phone.trim().isEmpty()) {
                    operations.add(dataInsert(Phone.CONTENT_ITEM_TYPE).withValue(Phone.NUMBER, phone.trim()).withValue(Phone.TYPE, Phone.TYPE_MOBILE).build());
                }
            }
            for (String email : field(fields, 2).split(",")) {
                if (!email.trim().isEmpty()) {
                    operations.add(dataInsert(Email.CONTENT_ITEM_TYPE).withValue(Email.ADDRESS, email.trim()).withValue(Email.TYPE, Email.TYPE_HOME).build());
                }
            }
            if (!field(fields, 3).isEmpty()) {
                operations.add(dataInsert(StructuredPostal.CONTENT_ITEM_TYPE).withValue(StructuredPostal.FORMATTED_ADDRESS, field(fields, 3)).withValue(StructuredPostal.TYPE, StructuredPostal.TYPE_HOME).build());
            }
            if (!field(fields, 4).isEmpty()) {
                operations.add(dataInsert(Note.CONTENT_ITEM_TYPE).withValue(Note.NOTE, field(fields, 4)).build());
            }
            for (String row : field(fields, 8).split(",")) {
                String[] columns = row.split("\\|", 2);
                if (columns.length == 2) {
                    operations.add(dataInsert(columns[0].trim()).withValue(Data.DATA3, columns[1].trim()).build());
                }
            }
            ContentProviderResult[] results = resolver.applyBatch(ContactsContract.AUTHORITY, operations);
            if (!field(fields, 7).isEmpty()) {
                File image = new File(field(fields, 7));
                if (!image.isAbsolute()) {
                    image = new File(file.getAbsoluteFile().getParentFile(), field(fields, 7));
                }
                Uri photoUri = Uri.withAppendedPath(results[0].uri, RawContacts.DisplayPhoto.CONTENT_DIRECTORY);
                AssetFileDescriptor descriptor = resolver.openAssetFileDescriptor(photoUri, "rw");
                OutputStream out = descriptor.createOutputStream();
                out.write(Files.readAllBytes(image.toPath()));
                out.close();
                descriptor.close();
            }
        }
    }

    private static String field(String[] fields, int index) {
        return index < fields.length ? fields[index].trim() : "";
    }

    private static ContentProviderOperation.Builder dataInsert(String mimetype) {
        return ContentProviderOperation.newInsert(Data.CONTENT_URI).withValueBackReference(Data.RAW_CONTACT_ID, 0).withValue(Data.MIMETYPE, mimetype);
    }

    /**
     * Prints the rows of contacts, raw_contacts and data, one a line, leaving out null columns.
     */
    public static void printRows(ContentResolver resolver, PrintStream out) {
        printRows(resolver, out, "contacts", Contacts.CONTENT_URI, null);
        printRows(resolver, out, "raw_contacts", RawContacts.CONTENT_URI, null);
        printRows(resolver, out, "data", Data.CONTENT_URI, DATA_COLUMNS);
    }

    private static void printRows(ContentResolver resolver, PrintStream out, String title, Uri uri, String[] projection) {
        out.println(title + ":");
        try (Cursor cursor = resolver.query(uri, projection, null, null, BaseColumns._ID)) {
            while (cursor != null && cursor.moveToNext()) {
                StringBuilder line = new StringBuilder(" ");
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    switch (cursor.getType(i)) {
                        case Cursor.FIELD_TYPE_NULL:
                            continue;
                        case Cursor.FIELD_TYPE_BLOB:
                            line.append(' ').append(cursor.getColumnName(i)).append("=<").append(cursor.getBlob(i).length).append(" bytes>");
                            break;
                        case Cursor.FIELD_TYPE_STRING:
                            line.append(' ').append(cursor.getColumnName(i)).append("=\"").append(cursor.getString(i)).append('"');
                            break;
                        default:
                            line.append(' ').append(cursor.getColumnName(i)).append('=').append(cursor.getString(i));
                    }
                }
                out.println(line);
            }
        }
    }
}
