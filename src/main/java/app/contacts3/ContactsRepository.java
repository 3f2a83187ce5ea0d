/*
 * Reads and writes device contacts through the Android contacts provider, and also implements a
 * set of unrelated callback interfaces: permission checks, profile-install result logging,
 * stack-trace trimming, settings parsing and protocol encoding. Every provider read goes through
 * queryContacts, which can build an equality selection from column names and sorts by display
 * name. getContactById loads the aggregate row with readContact, then runs the load methods in a
 * fixed order; each appends to or overwrites fields of the same AndroidContact. saveContact and
 * updateStarred apply ContentProviderOperation batches, map the result back to a contact id and
 * reload the contact. The static helpers reach their instance through
 * ContactsOperations.repository, and the static log methods fan out to every repository in
 * Logger2.loggers.
 */
package app.contacts3;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Path;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.google.firebase.components.ComponentRegistrar;
import com.briledor.android.modules.contacts.workers.ContactsGetWorker;

import actions.ActionTypes;
import app.contacts.loader.ContactsTaskCoroutine;
import app.contacts4.AccountAction;
import app.contacts4.AccountActions;
import app.contacts4.Address;
import app.contacts4.AndroidContact;
import app.contacts4.ContactAccount;
import app.contacts4.ContactActionType;
import app.contacts4.Email;
import app.contacts4.NameItem;
import app.contacts4.Note;
import app.contacts4.Phone;
import app.contacts4.Photo;
import app.contacts4.RawContactReference;
import callbacks.ProfileCallback;
import contacts.sync.ContactsOperations;
import contacts.sync.LogicalOperator;
import app.ui.UiUtils;
import crashlytics.CrashlyticsListener;
import diagnostics.DiagnosticListener;
import executors.TaskHolder;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import logging.Logger2;
import permissions.PermissionChecker;
import permissions.PermissionUtils;
import permissions.ResultListener;
import permissions.SessionSettings;
import platform.SystemInfo;
import preconditions.Objects2;
import profile.ProfileInfo;
import profile.TaskProvider;
import results.ResultCode;
import scrolling.ScrollListener;
import settings.AppSettings;
import settings.FeatureFlags;
import settings.SettingsParser;
import sources.SettingsSource;
import styles.StyleableAttrs;
import tasks.TaskSource;
import tasks.ThrowingFunction;

import java.io.EOFException;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.Executors;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.Protocol;
import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One class acts as contact repository, as log sink and as implementation of every listed
 * interface. Instances come from the no-argument constructor, as in fromStyleResource; the
 * interface methods below hold no per-instance state.
 */
public class ContactsRepository
        implements SystemInfo, DiagnosticListener, ThrowingFunction, TaskProvider, ProfileCallback,
        ScrollListener, PermissionChecker, ResultListener, SettingsParser, SettingsSource,
        CrashlyticsListener {

    /**
     * A static field starts as null until something assigns it, so any reader must handle null.
     */
    @Nullable
    public static ContactsRepository instance;


    /**
     * Log information in all registered loggers
     */
    public static void logInfo(@NonNull final Object... args) {
        // Sends the arguments at INFO priority to each repository registered in Logger2.loggers;
        // with no registered loggers nothing is written. Each logger receives its own copy of the
        // array, so a logger that changed its array could not affect the next one.
        Intrinsics.checkNotNullParameter(args, "args");
        for (ContactsRepository logger : Logger2.loggers) {
            Object[] each = Arrays.copyOf(args, args.length);
            // A null entry in the logger collection stops the loop here with a
            // NullPointerException, and later loggers get nothing.
            Objects.requireNonNull(logger);
            logger.println(Log.INFO, each);
        }
    }


    /**
     * Log debug information in all registered loggers
     */
    public static void logDebug(@NonNull final Object... args) {
        // Same fan-out as logInfo, at DEBUG priority.
        Intrinsics.checkNotNullParameter(args, "args");
        for (ContactsRepository logger : Logger2.loggers) {
            Object[] each = Arrays.copyOf(args, args.length);
            Objects.requireNonNull(logger);
            logger.println(Log.DEBUG, each);
        }
    }


    /**
     * Log warning in all registered loggers
     */
    public static void logWarning(@NonNull final Object... args) {
        // Same fan-out as logInfo, at WARN priority; the contact methods below call it around
        // their reads and writes.
        Intrinsics.checkNotNullParameter(args, "args");
        for (ContactsRepository logger : Logger2.loggers) {
            Object[] each = Arrays.copyOf(args, args.length);
            Objects.requireNonNull(logger);
            logger.println(Log.WARN, each);
        }
    }


    /**
     * Log error in all registered loggers
     */
    public static void logError(@NonNull final Object... args) {
        // Same fan-out as logInfo, at ERROR priority.
        Intrinsics.checkNotNullParameter(args, "args");
        for (ContactsRepository logger : Logger2.loggers) {
            Object[] each = Arrays.copyOf(args, args.length);
            Objects.requireNonNull(logger);
            logger.println(Log.ERROR, each);
        }
    }

    /**
     * Writes the arguments to the platform log at the given priority.
     */
    public void println(int priority, @NonNull final Object[] args) {
        // The tag is fixed to "Contacts". Arrays.toString renders the arguments ("a", 3) as "[a,
        // 3]" and an empty call as "[]"; nested arrays print by identity, not by content.
        Log.println(priority, "Contacts", Arrays.toString(args));
    }

    /**
     * Works in two passes over a copy of the phone list. The first pass removes every space
     * character and trims the ends, changing the shared Phone objects in place. The second keeps
     * only the first Phone for each resulting number, comparing exact strings. Example: "+1 555
     * 0100" and "+15550100" collapse to one entry, but "+15550100" and "15550100" both stay. Every
     * pair is compared, so cost grows with the square of the phone count.
     */
    public static void normalizeAndDedupPhones(@NonNull final AndroidContact contact) {
        List phones = CollectionsKt.toMutableList(contact.phones);

        // Normalize phones
        for (Object phone : phones) {
            ((Phone) phone).number = StringsKt.trim(
                    StringsKt.replace(((Phone) phone).number, " ", "", false)).toString();
        }

        // Deduplicate phones
        List<Phone> deduplicated = new ArrayList<>();
        // A phone is kept only if no earlier kept phone has an equal number, so the first
        // occurrence wins and the original order is preserved.
        for (Object phone : phones) {
            Phone duplicate = null;
            for (Phone result : deduplicated) {
                if (result.number.equals(((Phone) phone).number)) {
                    duplicate = result;
                    break;
                }
            }

            if (duplicate == null) {
                deduplicated.add((Phone) phone);
            }
        }

        // The list is replaced rather than edited, so a reference to the old list that a caller
        // already holds still sees the duplicates.
        contact.phones = deduplicated;
    }

    /**
     * Writes the string into an okio Buffer, reads it back as UTF-8 and turns the text into an
     * okio Path. The false argument asks Path.get not to normalize, so segments such as ".." stay
     * as written.
     */
    public static okio.Path encodeUtf8(@NonNull String string) {
        Intrinsics.checkNotNullParameter(string, "<this>");
        Buffer buffer = new Buffer();
        buffer.writeUtf8(string);
        return okio.Path.get(buffer.readUtf8(), false);
    }

    /**
     * The separator read on the next line plays no part in the result; the path comes only from
     * File.toString.
     */
    public static okio.Path encodeFilePath(@NonNull File file) {
        String separator = okio.Path.DIRECTORY_SEPARATOR;
        String path = file.toString();
        Intrinsics.checkNotNullExpressionValue(path, "toString()");
        return encodeUtf8(path);
    }

    /**
     * Finds all contacts with an email equal to the given one, ignoring case. Step one reads raw
     * rows into Email objects. Step two loads each matching contact through getContactById. A null
     * email matches nothing, because equalsIgnoreCase(null) is false, and the result is then
     * empty.
     */
    @NonNull
    public static ArrayList findContactsByEmail(@NonNull final Context context, final String email) {
        Intrinsics.checkNotNullParameter(context, "context");
        ContactsRepository repository = ContactsOperations.repository;
        ArrayList contacts = new ArrayList<>();
        ArrayList<Email> emails = new ArrayList<>();
        Cursor cursor = null;
        try {
            ContentResolver resolver = context.getContentResolver();
            Intrinsics.checkNotNullExpressionValue(resolver, "getContentResolver(...)");
            Uri uri = ContactsContract.Data.CONTENT_URI;
            Intrinsics.checkNotNullExpressionValue(uri, "CONTENT_URI");
            String[] projection = new String[]{"_id", "contact_id", "mimetype", "data1"};
            // defaults 120 sets the bits 8, 16 and 32, so columns, selection and selectionArgs are
            // cleared while the projection stays. No filter is built, so every data row of every
            // mimetype is read, and data1 of any kind of row is compared below, not only email
            // rows.
            cursor = queryContacts(repository, resolver, uri, projection, null, null, null, 120);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();

                do {
                    long id = cursor.getLong(cursor.getColumnIndex("_id"));
                    long contactId = cursor.getLong(cursor.getColumnIndex("contact_id"));
                    String address = cursor.getString(cursor.getColumnIndex("data1"));
                    if (address != null && address.length() > 0) {
                        emails.add(new Email(Long.valueOf(id), address, 0, Long.valueOf(contactId), 4));
                    }
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }

        // The match runs in memory over all collected rows. Two matching rows of one contact
        // trigger two full loads.
        for (Email candidate : emails) {
            if (candidate.address.equalsIgnoreCase(email)) {
                Long contactId = candidate.contactId;
                Intrinsics.checkNotNull(contactId);
                long id = contactId;
                AndroidContact contact = null;
                try {
                    // A contact removed between the scan and this load throws
                    // ContactNotFoundException, which is caught so that the remaining matches are
                    // still returned.
                    contact = repository.getContactById(context, id);
                } catch (ContactsGetWorker.ContactNotFoundException exc) {
                    // a contact that no longer exists is skipped
                }

                // The duplicate check depends on AndroidContact.equals. A contact with two
                // matching rows appears once only if equals treats the two loaded copies as equal.
                if (contact != null && !contacts.contains(contact)) {
                    contacts.add(contact);
                }
            }
        }

        return contacts;
    }

    /**
     * Creates a path holding a single line between the two given points.
     */
    public static Path createLinePath(float startX, float startY, float endX, float endY) {
        // Moves to the start point and draws one straight segment, so the path has exactly one
        // open contour.
        Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(endX, endY);
        return path;
    }

    @NonNull
    @SuppressLint("MissingPermission")
    public static AndroidContact saveContact(@NonNull final Context context,
                                             @NonNull AndroidContact contact,
                                             @Nullable final ContactAccount selectedAccount)
            throws OperationApplicationException, RemoteException, ContactsGetWorker.ContactNotFoundException {

        // Inserts a new raw contact with its name, phones, emails, address and note as one batch.
        // It then finds the aggregate contact that the raw contact joined and returns a freshly
        // loaded copy. The contact passed in is not the one returned, though its contactId is
        // updated. Provider failures surface as OperationApplicationException or RemoteException.
        Intrinsics.checkNotNullParameter(context, "context");
        ContactsRepository repository = ContactsOperations.repository;
        List emails = contact.emails;
        contact.toString();
        logWarning();
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        ContactAccount account;
        // With no selected account, the choice falls to the writable account whose type owns the
        // most raw contacts. If no account qualifies, account stays null and the raw contact is
        // inserted without account type or name.
        if (selectedAccount == null) {
            ContactsOperations.getContactAccounts(context).toString();
            logWarning();
            Boolean writable = Boolean.FALSE;
            List accounts = ContactsOperations.getContactAccounts(context);
            account = null;
            Integer maxCount = null;
            // pick the writable account holding the most raw contacts
            for (Object item : accounts) {
                ContactAccount candidate = (ContactAccount) item;
                // Boolean.FALSE.equals skips read-only accounts and also any account whose
                // readOnly flag is null.
                if (writable.equals(candidate.readOnly)) {
                    String accountType = candidate.accountType;
                    Intrinsics.checkNotNullParameter(accountType, "accountType");
                    Cursor cursor = null;
                    int count;
                    try {
                        String[] columns = {"account_type"};
                        String[] values = {accountType};
                        ContentResolver contentResolver = context.getContentResolver();
                        Intrinsics.checkNotNullExpressionValue(contentResolver, "getContentResolver(...)");
                        Uri uri = ContactsContract.RawContacts.CONTENT_URI;
                        Intrinsics.checkNotNullExpressionValue(uri, "CONTENT_URI");
                        // defaults 80 clears only the selection, so queryContacts builds
                        // "account_type=?" from columns. Counting is by type alone, so two
                        // accounts that share a type get the same count.
                        cursor = queryContacts(repository, contentResolver, uri, new String[]{"_id"}, columns, null,
                                values, 80);
                        if (cursor != null) {
                            count = cursor.getCount();
                        } else {
                            count = 0;
                        }
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }

                    // The strict greater-than keeps the earlier account on ties. Example: counts
                    // A=3, B=5, C=5 pick B.
                    if (maxCount == null || count > maxCount) {
                        maxCount = count;
                        account = candidate;
                    }
                }
            }
        } else {
            account = selectedAccount;
        }

        Objects.toString(account);
        logWarning();
        Uri rawContactsUri = ContactsContract.RawContacts.CONTENT_URI;
        Intrinsics.checkNotNullExpressionValue(rawContactsUri, "CONTENT_URI");
        int starred = contact.isFavorite ? 1 : 0;
        // The raw-contact insert is built first and carries the starred flag, 1 for a favourite
        // and 0 otherwise. The account columns are added only when an account was chosen.
        operations.add(ContactsOperations.buildInsertOperation(rawContactsUri, null, false, null,
                account != null
                        ? MapsKt.hashMapOf(new Pair("account_type", account.accountType),
                        new Pair("account_name", account.accountName),
                        new Pair("starred", Integer.valueOf(starred)))
                        : MapsKt.hashMapOf(new Pair[]{new Pair("starred", Integer.valueOf(starred))})));
        NameItem names = contact.names;
        if (names != null) {
            operations.add(ContactsOperations.buildNameInsert(null, names));
        }

        // Empty phone and email lists add no operations. The address and note below are inserted
        // only when their text is non-empty, so an empty note leaves no data row.
        if (!contact.phones.isEmpty()) {
            operations.addAll(ContactsOperations.buildPhoneInserts(null, contact.phones));
        }

        if (!emails.isEmpty()) {
            operations.addAll(ContactsOperations.buildEmailInserts(null, emails));
        }

        Address address = contact.address;
        if (address != null && !TextUtils.isEmpty(address.formatted)) {
            Address contactAddress = contact.address;
            Intrinsics.checkNotNull(contactAddress);
            operations.add(ContactsOperations.buildAddressInsert(null, contactAddress));
        }

        Note note = contact.note;
        if (note != null && !TextUtils.isEmpty(note.text)) {
            Note contactNote = contact.note;
            Intrinsics.checkNotNull(contactNote);
            operations.add(ContactsOperations.buildNoteInsert(null, contactNote));
        }

        // The batch goes to the contacts authority in one applyBatch call. An exception there
        // propagates before any id lookup or reload.
        ContentProviderResult[] results = context.getContentResolver().applyBatch("com.android.contacts", operations);
        Intrinsics.checkNotNullExpressionValue(results, "applyBatch(...)");
        // When a raw id is found, it is mapped to its aggregate contact id. If that lookup returns
        // null, contactId becomes null and the non-null check below throws a NullPointerException.
        Long rawContactId = ContactsOperations.getRawContactId(results);
        if (rawContactId != null) {
            contact.contactId = repository.findContactIdByRawId(context, rawContactId);
        }

        results.toString();
        logWarning();
        Long contactId = contact.contactId;
        Intrinsics.checkNotNull(contactId);
        // The reload goes through getContactById, so the returned object reflects what the
        // provider stored, including the aggregate's display names.
        return repository.getContactById(context, contactId);
    }


    /**
     * Checks whether the virtual machine reports itself as Dalvik.
     *
     * @return `true` when running in Dalvik, `false` otherwise.
     */
    public static boolean isDalvikVm() {
        // Puts the constant on the left of equals, so an absent java.vm.name property yields false
        // instead of throwing.
        return "Dalvik".equals(System.getProperty("java.vm.name"));
    }


    /**
     * Launches a [ContactsTaskCoroutine] for the given task.
     *
     * @param onError callback handed to the coroutine
     * @param task    the work to run
     */
    public static void launchInBackground(
            @NonNull Function1 onError,
            @NonNull Function0 task
    ) {
        // The task and error callback go into a ContactsTaskCoroutine, which is handed to
        // UiUtils.createDefaultScope. This method does not wait for the task or catch its
        // failures.
        final ContactsTaskCoroutine coroutine = new ContactsTaskCoroutine(task, onError, null, 5);
        UiUtils.createDefaultScope(coroutine);
    }


    /**
     * Same as launchInBackground.
     */
    public static void execute(@NonNull Function1 onError, @NonNull Function0 task) {
        // Delegates unchanged, so both names behave identically.
        launchInBackground(onError, task);
    }


    /**
     * Updates the starred flag of the contact.
     */
    public static AndroidContact updateStarred(
            @NonNull Application app,
            @NonNull AndroidContact androidContact
    ) throws OperationApplicationException, RemoteException, ContactsGetWorker.ContactNotFoundException {
        // Sets the starred column of one aggregate contact, selected by _id, to 1 or 0 from
        // isFavorite. It then reloads the contact. A null contactId fails the check before any
        // provider call.
        Intrinsics.checkNotNullParameter(androidContact, "androidContact");
        ArrayList<ContentProviderOperation> opList = new ArrayList<>();
        Pair[] pairs = new Pair[1];
        Long contactId = androidContact.contactId;
        Intrinsics.checkNotNull(contactId);
        int starred = androidContact.isFavorite ? 1 : 0;
        Uri uri = ContactsContract.Contacts.CONTENT_URI;
        Intrinsics.checkNotNullExpressionValue(uri, "CONTENT_URI");
        pairs[0] = new Pair("_id", contactId);
        opList.add(
                ContactsOperations.buildUpdateOperation(uri, MapsKt.hashMapOf(pairs),
                        MapsKt.hashMapOf(new Pair[]{new Pair("starred", Integer.valueOf(starred))}))
        );

        ContentProviderResult[] operationResult = app.getContentResolver().applyBatch("com.android.contacts", opList);
        Intrinsics.checkNotNullExpressionValue(operationResult, "applyBatch(...)");
        // If the batch result yields an id, it replaces contactId before the reload. Otherwise the
        // original id is used.
        Long result = ContactsOperations.getRawContactId(operationResult);
        if (result != null) {
            androidContact.contactId = result;
        }

        ContactsRepository repository = ContactsOperations.repository;
        Long updatedId = androidContact.contactId;
        Intrinsics.checkNotNull(updatedId);
        return repository.getContactById(app, updatedId);
    }


    /**
     * Same fan-out as logInfo, at VERBOSE priority.
     */
    public static void logVerbose(@NonNull final Object... args) {
        Intrinsics.checkNotNullParameter(args, "args");
        for (ContactsRepository logger : Logger2.loggers) {
            Object[] each = Arrays.copyOf(args, args.length);
            Objects.requireNonNull(logger);
            logger.println(Log.VERBOSE, each);
        }
    }


    /**
     * Returns [protocols] without HTTP/1.0 as a list of protocol name strings.
     */
    public static ArrayList toProtocolNames(@NonNull final List protocols) {
        // Drops HTTP_1_0 and maps the rest through toString, which gives okhttp's protocol
        // identifiers. Example: [HTTP_1_0, HTTP_1_1, HTTP_2] gives ["http/1.1", "h2"]. The order
        // of the input is kept.
        Intrinsics.checkNotNullParameter(protocols, "protocols");
        ArrayList filtered = new ArrayList<>();
        for (Object element : protocols) {
            if (element != Protocol.HTTP_1_0) {
                filtered.add(element);
            }
        }

        // collectionSizeOrDefault presizes the list to the filtered count, falling back to 10 only
        // for a non-collection iterable.
        ArrayList names = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(filtered, 10));
        for (Object element : filtered) {
            names.add(element.toString());
        }

        return names;
    }


    /**
     * Encodes the protocol names, each one preceded by its length.
     */
    public static byte[] encodeProtocols(@NonNull final List protocols) throws EOFException {
        // Produces the length-prefixed list used in ALPN negotiation. Example: ["h2", "http/1.1"]
        // encodes as 0x02 'h' '2' 0x08 followed by the eight bytes of "http/1.1". The prefix is
        // the character count, which equals the byte count for ASCII names; writeByte keeps only
        // the low 8 bits of it.
        Intrinsics.checkNotNullParameter(protocols, "protocols");
        Buffer buffer = new Buffer();
        ArrayList names = toProtocolNames(protocols);
        for (Object element : names) {
            String name = (String) element;
            buffer.writeByte(name.length());
            buffer.writeUtf8(name);
        }

        // Reading exactly buffer.size() bytes drains the buffer. The declared EOFException comes
        // from this read.
        return buffer.readByteArray(buffer.size());
    }

    /**
     * Reads the calendar item style attributes of a style resource.
     */
    @NonNull
    public static ContactsRepository fromStyleResource(
            @NonNull final Context context,
            @StyleRes final int styleResId
    ) {
        // A styleResId of 0 is rejected with an IllegalArgument-style check before any attribute
        // is read.
        Objects2.checkArgument(
                "Cannot create a CalendarItemStyle with a styleResId of 0", styleResId != 0
        );
        TypedArray itemAttributes = context.obtainStyledAttributes(styleResId, StyleableAttrs.ITEM_ATTRS);
        // The four offsets come from indices 0, 2, 1 and 3 of StyleableAttrs.ITEM_ATTRS, for
        // start, top, end and bottom. A missing attribute gives 0. The Rect takes them as left,
        // top, right and bottom.
        int paddingStart = itemAttributes.getDimensionPixelOffset(0, 0);
        int paddingTop = itemAttributes.getDimensionPixelOffset(2, 0);
        int paddingEnd = itemAttributes.getDimensionPixelOffset(1, 0);
        int paddingBottom = itemAttributes.getDimensionPixelOffset(3, 0);
        Rect padding = new Rect(paddingStart, paddingTop, paddingEnd, paddingBottom);
        w9.l_2.i(context, itemAttributes, 4);
        w9.l_2.i(context, itemAttributes, 9);
        w9.l_2.i(context, itemAttributes, 7);
        itemAttributes.getDimensionPixelSize(8, 0);
        p4.m_2.a(context, itemAttributes.getResourceId(5, 0), itemAttributes.getResourceId(6, 0),
                new EmptyCallback(0)).b();
        // Recycling must follow the last read of the TypedArray, because reading a recycled array
        // is not allowed.
        itemAttributes.recycle();
        ContactsRepository style = new ContactsRepository();
        // Each padding side must be non-negative. The returned object is a fresh repository made
        // with the no-argument constructor.
        Objects2.checkNonNegative(padding.left);
        Objects2.checkNonNegative(padding.top);
        Objects2.checkNonNegative(padding.right);
        Objects2.checkNonNegative(padding.bottom);
        return style;
    }


    public static g1.g createNavBackStackEntry(
            Context context,
            androidx.navigation.NavDestination destination,
            Bundle args,
            androidx.lifecycle.Lifecycle.State hostLifecycleState,
            androidx.navigation.NavViewModelStoreProvider viewModel) {
        // A new random UUID string is made on every call, so two entries for the same destination
        // still get distinct ids.
        String id = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(id, "randomUUID().toString()");

        // Only destination and hostLifecycleState are checked for null, and only after the id has
        // been made. Context, args and viewModel pass through as given.
        Intrinsics.checkNotNullParameter(destination, "destination");
        Intrinsics.checkNotNullParameter(hostLifecycleState, "hostLifecycleState");

        return new g1.g(context, destination, args,
                hostLifecycleState, viewModel, id, null);
    }


    /**
     * Queries the resolver. When no selection is given, one is built that requires every column of
     * [columns] to equal the matching value of [selectionArgs]. The bits 4, 8, 16 and 32 of
     * [defaults] reset the projection, the columns, the selection and the selection arguments to null.
     *
     * @return [Cursor] with the rows sorted by display name.
     */
    public static Cursor queryContacts(
            ContactsRepository repository,
            ContentResolver resolver,
            Uri resource,
            String[] projection,
            String[] columns,
            String selection,
            String[] selectionArgs,
            int defaults
    ) {
        // The bits clear arguments before use: 4 clears the projection, 8 the columns, 16 the
        // selection and 32 the selection arguments; other bits are ignored here. Examples: 80
        // clears only the selection, 84 also clears the projection so all columns return, and 120
        // clears everything but the projection.
        if ((defaults & 4) != 0) {
            projection = null;
        }
        if ((defaults & 8) != 0) {
            columns = null;
        }
        if ((defaults & 0x10) != 0) {
            selection = null;
        }
        if ((defaults & 0x20) != 0) {
            selectionArgs = null;
        }

        // A non-null selection is used unchanged and columns are ignored. Otherwise each column
        // becomes "name=?", joined by the separator. Example: ["contact_id", "mimetype"] gives
        // "contact_id=? AND mimetype=?". selectionArgs must then list one value per column, in the
        // same order.
        String filter = selection;
        if (filter == null) {
            filter = "";
            if (columns != null) {
                int i = 0;
                for (String column : columns) {
                    filter = filter + column + "=?";

                    if (i < columns.length - 1) {
                        String separator;
                        // The separator is chosen from the ordinal of LogicalOperator.AND: 0 gives
                        // " AND ", 1 gives " OR ", and any other ordinal throws
                        // NoWhenBranchMatchedException.
                        switch (LogicalOperator.AND.ordinal()) {
                            case 0:
                                separator = " AND ";
                                break;
                            case 1:
                                separator = " OR ";
                                break;
                            default:
                                throw new NoWhenBranchMatchedException();
                        }
                        filter = filter + separator;
                    }
                    i++;
                }
            }
        }

        logInfo();

        // Sort by display name
        String sortOrder = ContactsContract.Contacts.DISPLAY_NAME_PRIMARY + " COLLATE NOCASE";
        // The same display-name sort is applied to every URI passed in. resolver.query may return
        // null, so every caller checks the cursor before use.
        return resolver.query(resource, projection, filter, selectionArgs, sortOrder);
    }

    /**
     * Builds a contact from the current row of a contacts cursor.
     */
    public static AndroidContact readContact(@NonNull Cursor cursor) {
        // Reads the cursor's current row by column name. The cursor must carry _id, lookup,
        // display_name, display_name_alt, starred, in_visible_group, photo_thumb_uri and
        // photo_uri; a missing column gives index -1 and the getter fails. Starred and visibility
        // become true only for the value 1. The name item gets the placeholder id -1.
        Long missingId = Long.valueOf(-1L);
        AndroidContact contact = new AndroidContact(cursor.getLong(cursor.getColumnIndex("_id")),
                cursor.getString(cursor.getColumnIndex("lookup")),
                new NameItem(missingId, null, null, cursor.getString(cursor.getColumnIndex("display_name")),
                        cursor.getString(cursor.getColumnIndex("display_name_alt")), 6),
                cursor.getInt(cursor.getColumnIndex("starred")) == 1, null,
                cursor.getInt(cursor.getColumnIndex("in_visible_group")) == 1, 2032);
        String photoThumbUri = cursor.getString(cursor.getColumnIndex("photo_thumb_uri"));
        String photoUri = cursor.getString(cursor.getColumnIndex("photo_uri"));
        // A Photo is created only when at least one URI is present. It carries id -1 and no
        // bitmap, and loadPhoto may replace it later.
        if (photoThumbUri != null || photoUri != null) {
            Photo photo = contact.photo = new Photo(missingId, null, null, null);
            if (photoUri != null) {
                photo.uri = Uri.parse(photoUri);
            }
            if (photoThumbUri != null) {
                Photo current = contact.photo;
                if (current != null) {
                    current.thumbnailUri = Uri.parse(photoThumbUri);
                }
            }
        }
        return contact;
    }

    public AndroidContact getContactById(@NonNull final Context context,
                                         final long contactId) throws ContactsGetWorker.ContactNotFoundException {

        // Looks up the aggregate row with "_id=?" (defaults 80), builds the contact from it and
        // then fills in the details. Zero rows or a null cursor throw ContactNotFoundException,
        // and the finally block closes the cursor.
        Intrinsics.checkNotNullParameter(context, "context");
        Cursor cursor = null;
        AndroidContact contact;
        try {
            // Build query for the contact
            ContentResolver contentResolver = context.getContentResolver();
            Intrinsics.checkNotNullExpressionValue(contentResolver, "getContentResolver(...)");
            Uri uri = ContactsContract.Contacts.CONTENT_URI;
            Intrinsics.checkNotNullExpressionValue(uri, "CONTENT_URI");
            String[] projection = ContactsOperations.CONTACT_PROJECTION;
            String[] options = new String[]{"_id"};
            String[] requestedFiles = new String[]{String.valueOf(contactId)};
            cursor = queryContacts(this, contentResolver, uri, projection, options, null, requestedFiles, 80);

            if (cursor == null || cursor.getCount() <= 0) {
                throw new ContactsGetWorker.ContactNotFoundException();
            }

            cursor.moveToFirst();
            contact = readContact(cursor);
            // Setting the cursor to null after closing it keeps the finally block from closing it
            // a second time.
            cursor.close();
            cursor = null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        logWarning();
        // The loaders run in a fixed order. loadName must follow readContact, since it keeps the
        // display names from contact.names. normalizeAndDedupPhones must follow loadPhones. The
        // list loaders append, so running them twice on one contact would duplicate emails,
        // account actions and raw references.
        loadAccountData(context, contactId, contact);
        loadEmails(context, contactId, contact);
        loadPhones(context, contactId, contact);
        loadName(context, contactId, contact);
        loadPostalAddress(context, contactId, contact);
        loadNotes(context, contactId, contact);
        loadPhoto(context, contactId, contact);
        loadRawAccounts(context, contactId, contact);
        normalizeAndDedupPhones(contact);

        contact.toString();
        logWarning();

        return contact;
    }


    /*
        Looks up the id of the contact that the given raw contact belongs to.
     */
    public @Nullable
    Long findContactIdByRawId(@NonNull final Context context, final long rawId) {
        // Queries RawContacts with "_id=?" and returns the contact_id of the first row. It returns
        // null when the cursor is null or empty. The finally block closes the cursor on both
        // return paths.
        Intrinsics.checkNotNullParameter(context, "context");
        Cursor cursor = null;

        try {
            ContentResolver contentResolver = context.getContentResolver();
            Intrinsics.checkNotNullExpressionValue(contentResolver, "getContentResolver(...)");
            Uri uri = ContactsContract.RawContacts.CONTENT_URI;
            Intrinsics.checkNotNullExpressionValue(uri, "CONTENT_URI");
            String[] projection = new String[]{"contact_id"};
            String[] options = new String[]{"_id"};
            String[] requestedFiles = new String[]{String.valueOf(rawId)};
            cursor = queryContacts(this, contentResolver, uri, projection, options, null, requestedFiles, 80);

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                Long contactId = cursor.getLong(cursor.getColumnIndex("contact_id"));
                return contactId;
            } else {
                return null;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

    }


    /*
        Wraps the factory of every named component of the registrar.
     */
    public List wrapComponents(ComponentRegistrar registrar) {
        // Returns the registrar's components in the same order. Each component whose name field is
        // non-null is rebuilt with all fields equal except the sixth constructor argument. That
        // argument becomes an a3.g built from the name, 3 and the original component. Unnamed
        // components are added unchanged.
        ArrayList out = new ArrayList<>();
        for (Object item : registrar.getComponents()) {
            d5.b_2 component = (d5.b_2) item;
            String name = component.a;

            if (name != null) {
                a3.g wrappedFactory = new a3.g(name, 3, component);
                component = new d5.b_2(name, component.b, component.c, component.d, component.e,
                        wrappedFactory, component.g);
            }

            out.add(component);
        }
        return out;
    }


    /**
     * Profile change notifications are accepted and ignored.
     */
    @Override
    public void onChanged(@NonNull ProfileInfo profileInfo, boolean value) {

    }

    @Override
    public int checkPermission(@NonNull Context context, @Nullable String str) {
        // Both permission checks delegate to PermissionUtils and return its result unchanged.
        return PermissionUtils.checkPermission(context, str);
    }

    @Override
    public int checkPermissionOrWrite(@Nullable Context context, @Nullable String str, boolean z) {
        return PermissionUtils.checkPermissionOrWrite(context, str, z);
    }

    @Override
    public long currentTimeMillis() {
        // Wall-clock time, which can jump when the device clock is changed.
        return System.currentTimeMillis();
    }

    @Override
    public Object call(TaskSource source) {
        // Returns null for every source.
        return null;
    }

    @Override
    public void logProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public boolean shouldSkip(ProfileInfo profileInfo) {
        // Never skips, so every profile is processed.
        return false;
    }

    @Override
    public Object get() {
        // Every call creates a new TaskHolder with its own single-thread executor. Tasks given to
        // one executor run one at a time in submission order, and repeated calls never share a
        // thread.
        return new TaskHolder(1, Executors.newSingleThreadExecutor());
    }

    @Override
    public void logResultCode(int resultCode, @Nullable Object data) {
        // Maps codes 1 to 8, 10 and 11 to names. Code 9 and any unlisted code leave the message
        // empty. Codes 6, 7 and 8 go to Log.e with data cast to Throwable, so data must then be a
        // Throwable or null, or the cast throws. Example: 7 with an IOException logs
        // "RESULT_IO_EXCEPTION" with its stack trace, while 2 logs "RESULT_ALREADY_INSTALLED" at
        // debug level.
        String resultMessage = "";

        switch (resultCode) {
            case 1:
                resultMessage = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                resultMessage = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                resultMessage = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                resultMessage = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                resultMessage = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                resultMessage = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                resultMessage = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                resultMessage = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                resultMessage = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                resultMessage = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
        }

        switch (resultCode) {
            case 6:
            case 7:
            case 8:
                Log.e("ProfileInstaller", resultMessage, (Throwable) data);
                break;
            default:
                Log.d("ProfileInstaller", resultMessage);
        }

    }

    @Override
    @NonNull
    public StackTraceElement[] trimStackTrace(@NonNull StackTraceElement[] elements) {
        // Arrays of up to 1024 elements are returned as the same array.
        if (elements.length <= 1024) {
            return elements;
        }

        // Keep `fromIndex` elements from the beginning and `toIndex` elements from the end.
        int fromIndex = 512;
        int toIndex = 512;
        StackTraceElement[] result = new StackTraceElement[fromIndex + toIndex];
        System.arraycopy(elements, 0, result, 0, fromIndex);
        System.arraycopy(elements, elements.length - fromIndex, result, fromIndex, toIndex);
        return result;
    }


    /**
     * Collects the two values reported by [checkerContext] for [uri] and compares them.
     * The access value is 0 when both are 0, -1 when the first is not lower than the second,
     * and 1 otherwise.
     */
    @Override
    public ResultCode resolveAccess(@Nullable Context context, @Nullable String uri, @NonNull PermissionChecker checkerContext) {

        // The second check asks for write access only when the first returned 0. Access is 0 when
        // both values are 0. Otherwise it is -1 when the first value is not lower than the second,
        // and 1 when it is. Examples: (0, -1) gives -1, (-1, 0) gives 1, and (2, 2) gives -1.
        ResultCode result = new ResultCode();
        int readA = checkerContext.checkPermission(context, uri);
        result.read = readA;

        int writeA;
        if (readA != 0) {
            writeA = checkerContext.checkPermissionOrWrite(context, uri, false);
            result.write = writeA;
        } else {
            writeA = checkerContext.checkPermissionOrWrite(context, uri, true);
            result.write = writeA;
        }

        int access = result.read;
        if (access != 0 || writeA != 0) {
            if (access >= writeA) {
                access = -1;
            } else {
                access = 1;
            }
            result.access = access;

        } else {
            result.access = 0;
        }

        return result;
    }

    @Override
    @NonNull
    public AppSettings parseSettings(
            @NonNull ContactsRepository timeProvider,
            @NonNull JSONObject json) throws JSONException
    {
        // Defaults: settings_version 0, cache_duration 3600 seconds, an upload rate of 10 per
        // minute, a backoff base of 1.2 and a step of 60 seconds. A missing or malformed value
        // falls back to its default without an error.
        int validSettingVersion = json.optInt("settings_version", 0);
        int expiresInSeconds = json.optInt("cache_duration", 3600);
        double onDemandCountPerMinute = json.optDouble("on_demand_upload_rate_per_minute", 10.0);
        double onDemandBackoffBase = json.optDouble("on_demand_backoff_base", 1.2);
        int onDemandBackoffStepDurationSec = json.optInt("on_demand_backoff_step_duration_seconds", 60);
        long expiresAtMillisecond;
        SessionSettings session;
        // Without a session object, the max_custom_exception_events default of 8 is read from an
        // empty JSONObject, so both branches agree on the default.
        if (json.has("session")) {
            JSONObject sessionJson = json.getJSONObject("session");
            session = new SessionSettings(sessionJson.optInt("max_custom_exception_events", 8));
        } else {
            session = new SessionSettings((new JSONObject()).optInt("max_custom_exception_events", 8));
        }

        // "features" is required: getJSONObject throws JSONException when it is missing or not an
        // object. The flag defaults are collect_reports true, collect_anrs false and
        // collect_build_ids false.
        JSONObject features = json.getJSONObject("features");
        FeatureFlags featureFlag = new FeatureFlags(features.optBoolean("collect_reports", true), features.optBoolean("collect_anrs", false), features.optBoolean("collect_build_ids", false));

        // An explicit expires_at is used as given; a non-numeric value reads as 0. Otherwise
        // expiry is now plus cache_duration in milliseconds. Example: 3600 gives now + 3,600,000.
        // The 1000L factor keeps the product in long arithmetic.
        if (json.has("expires_at")) {
            expiresAtMillisecond = json.optLong("expires_at");
        } else {
            expiresAtMillisecond = expiresInSeconds * 1000L + System.currentTimeMillis();
        }

        return new AppSettings(expiresAtMillisecond, session, featureFlag, onDemandCountPerMinute, onDemandBackoffBase, onDemandBackoffStepDurationSec);
    }


    /*
        Loads the account actions of the contact from its data rows.
     */
    public void loadAccountData(
            @NonNull Context context,
            long contactId,
            @NonNull AndroidContact contact) {
        // Reads every data row of the contact with all columns, since defaults 84 clears the
        // projection and the selection. A row needs a mimetype, account name, account type and
        // data3 or data4. The action type comes from ActionTypes.resolve. Rows resolving to
        // UNDEFINED are logged but not stored.
        Cursor cursor = null;
        try {
            ContentResolver contentResolver = context.getContentResolver();
            Intrinsics.checkNotNullExpressionValue(contentResolver, "getContentResolver(...)");
            Uri uri = ContactsContract.Data.CONTENT_URI;
            Intrinsics.checkNotNullExpressionValue(uri, "CONTENT_URI");
            String[] options = new String[]{"contact_id"};
            String[] requestedFiles = new String[]{String.valueOf(contactId)};
            cursor = queryContacts(this, contentResolver, uri, null, options, null, requestedFiles, 84);

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();

                do {
                    String id = cursor.getString(cursor.getColumnIndex("_id"));
                    String accountName = cursor.getString(cursor.getColumnIndex("account_name"));
                    String accountType = cursor.getString(cursor.getColumnIndex("account_type"));
                    String dataSet = cursor.getString(cursor.getColumnIndex("account_type_and_data_set"));
                    String mimeType = cursor.getString(cursor.getColumnIndex("mimetype"));
                    String data3 = cursor.getString(cursor.getColumnIndex("data3"));
                    String data4 = cursor.getString(cursor.getColumnIndex("data4"));
                    if (mimeType != null && accountName != null && accountType != null
                            && (data3 != null || data4 != null)) {
                        Uri dataUri = Uri.parse("content://com.android.contacts/data/" + id);
                        Intrinsics.checkNotNullExpressionValue(dataUri, "parse(...)");
                        ContactActionType actionType = ActionTypes.resolve(accountType, mimeType);

                        AccountAction action = new AccountAction(mimeType, accountName, accountType, dataUri, actionType, dataSet, data3, data4);
                        action.toString();
                        logWarning();
                        // Actions are grouped by account; rows of other apps name no action.
                        if (actionType != ContactActionType.UNDEFINED) {
                            // The group search keeps the last group matching both type and name.
                            // Since groups are only added when none matches, each account pair
                            // gets one group. Example: two rows for the same account end up as two
                            // actions in one group.
                            AccountActions group = null;
                            for (Object item : contact.accountActions) {
                                if (accountType.equals(((AccountActions) item).accountType) && accountName.equals(((AccountActions) item).accountName)) {
                                    group = (AccountActions) item;
                                }
                            }
                            if (group == null) {
                                group = new AccountActions(accountType, accountName);
                                contact.accountActions.add(group);
                            }
                            group.accountActions.add(action);
                        }
                    }
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }

    }

    @Override
    public void logCrashlyticsEvent(Bundle params) {
        // Priority 3 is Log.DEBUG, so the skip message appears only when debug logging is enabled
        // for the tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", (Throwable)null);
        }

    }


    /**
     * Load the emails of the contact from the identifier.
     */
    public void loadEmails(
            @NonNull Context context,
            long contactId,
            @NonNull AndroidContact contact) {
        // Selects this contact's email_v2 rows and appends each non-empty data1 address to
        // contact.emails. The position argument is the list size at insertion time, so positions
        // count only kept addresses and continue after any already present.
        List emails = contact.emails;
        Cursor cursor = null;

        try {
            ContentResolver contentResolver = context.getContentResolver();
            Intrinsics.checkNotNullExpressionValue(contentResolver, "getContentResolver(...)");
            Uri uri = ContactsContract.Data.CONTENT_URI;
            Intrinsics.checkNotNullExpressionValue(uri, "CONTENT_URI");
            String[] projection = new String[]{"_id", "contact_id", "mimetype", "data1"};
            String[] options = new String[]{"contact_id", "mimetype"};
            String[] requestedFiles = new String[]{String.valueOf(contactId), "vnd.android.cursor.item/email_v2"};
            cursor = queryContacts(this, contentResolver, uri, projection, options, null, requestedFiles, 80);

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();

                do {
                    long id = cursor.getLong(cursor.getColumnIndex("_id"));
                    String address = cursor.getString(cursor.getColumnIndex("data1"));
                    if (address != null && address.length() > 0) {
                        emails.add(new Email(Long.valueOf(id), address, emails.size(), null, 8));
                    }
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }

    }

    /**
     * Both scroll callbacks ignore their input.
     */
    @Override
    public void onScrollLimit(int deviceId, int source, int axis, boolean isStart) {
    }

    @Override
    public void onScrollProgress(int deviceId, int source, int axis, int delta) {
    }


    /**
     * Loads the contact notes for the given contactId.
     * Only the last non-blank note is kept for the contact.
     */
    public void loadNotes(
            @NonNull Context context,
            long contactId,
            @NonNull AndroidContact contact) {

        // Selects this contact's note rows with "contact_id=? AND mimetype=?". A blank row does
        // not clear an earlier note, and with no non-blank row contact.note keeps its previous
        // value. All rows share one display name, so the sort leaves their relative order to the
        // provider.
        Cursor cursor = null;
        try {
            ContentResolver contentResolver = context.getContentResolver();
            Intrinsics.checkNotNullExpressionValue(contentResolver, "getContentResolver(...)");
            Uri uri = ContactsContract.Data.CONTENT_URI;
            Intrinsics.checkNotNullExpressionValue(uri, "CONTENT_URI");
            String[] projection = new String[]{"_id", "contact_id", "mimetype", "data1"};
            String[] options = new String[]{"contact_id", "mimetype"};
            String[] requestedFiles = new String[]{String.valueOf(contactId), "vnd.android.cursor.item/note"};
            cursor = queryContacts(this, contentResolver, uri, projection, options, null, requestedFiles, 80);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();

                do {
                    long id = cursor.getLong(cursor.getColumnIndex("_id"));
                    String noteText = cursor.getString(cursor.getColumnIndex("data1"));
                    if (noteText != null && !StringsKt.isBlank(noteText)) {
                        contact.note = new Note(id, noteText, 4);
                    }

                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }


    }

    /**
     * Loads all phone numbers for the given contact ID and stores them in the provided
     * [AndroidContact] object.
     *
     * @param context   Application context
     * @param contactId The contact ID
     * @param contact   The contact object to populate
     */
    public void loadPhones(
            @NonNull Context context,
            long contactId,
            @NonNull AndroidContact contact) {
        // Selects this contact's phone_v2 rows and appends one Phone per non-empty data1. data4
        // holds the normalized number, and the list size gives the position. A null account type
        // becomes the string "NULL". Spaces and duplicates are handled afterwards by
        // normalizeAndDedupPhones in getContactById.
        Cursor cursor = null;

        try {
            ContentResolver contentResolver = context.getContentResolver();
            Intrinsics.checkNotNullExpressionValue(contentResolver, "getContentResolver(...)");
            Uri uri = ContactsContract.Data.CONTENT_URI;
            Intrinsics.checkNotNullExpressionValue(uri, "CONTENT_URI");
            String[] projection = new String[]{"contact_id", "_id", "mimetype", "account_type", "account_name", "data4", "data1"};
            String[] options = new String[]{"contact_id", "mimetype"};
            String[] requestedFiles = new String[]{String.valueOf(contactId), "vnd.android.cursor.item/phone_v2"};
            cursor = queryContacts(this, contentResolver, uri, projection, options, null, requestedFiles, 80);

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();

                do {
                    long id = cursor.getLong(cursor.getColumnIndex("_id"));
                    String accountType = cursor.getString(cursor.getColumnIndex("account_type"));
                    if (accountType == null) {
                        accountType = "NULL";
                    }
                    String accountName = cursor.getString(cursor.getColumnIndex("account_name"));
                    // The third argument is true here, in the position where loadRawAccounts
                    // passes the read-only flag.
                    ContactAccount account = new ContactAccount(accountType, accountName, true, false);
                    String phoneNumber = cursor.getString(cursor.getColumnIndex("data1"));

                    String normalizedPhoneNumber = cursor.getString(cursor.getColumnIndex("data4"));

                    if (phoneNumber != null && phoneNumber.length() > 0) {
                        contact.phones.add(new Phone(Long.valueOf(id), phoneNumber, normalizedPhoneNumber, account, contact.phones.size(), 32));
                    }

                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }


    }

    /**
     * Loads the contact's photo (main image and thumbnail) for the given contactId.
     * If a photo exists, it is saved in the [contact.photo] field.
     *
     * @param context   The context used to access ContentResolver
     * @param contactId The contact ID
     * @param contact   The contact object to populate with the photo data
     */
    @SuppressLint("Range")
    public void loadPhoto(
            @NonNull Context context,
            long contactId,
            @NonNull AndroidContact contact) {
        // Only the first photo row is used. data15 holds the photo bytes. BitmapFactory returns
        // null for bytes it cannot decode, so the bitmap may be null even when data is present.
        // When a row exists, the Photo built by readContact is replaced; otherwise it stays.
        Cursor cursor = null;

        try {
            ContentResolver contentResolver = context.getContentResolver();
            Intrinsics.checkNotNullExpressionValue(contentResolver, "getContentResolver(...)");
            Uri uri = ContactsContract.Data.CONTENT_URI;
            Intrinsics.checkNotNullExpressionValue(uri, "CONTENT_URI");
            String[] projection = new String[]{"contact_id", "mimetype", "_id", "photo_thumb_uri", "photo_uri", "data15"};
            String[] options = new String[]{"contact_id", "mimetype"};
            String[] requestedFiles = new String[]{String.valueOf(contactId), "vnd.android.cursor.item/photo"};
            cursor = queryContacts(this, contentResolver, uri, projection, options, null, requestedFiles, 80);

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                long photoId = cursor.getLong(cursor.getColumnIndex("_id"));
                String photoUriStr = cursor.getString(cursor.getColumnIndex("photo_uri"));
                Uri photoUri = photoUriStr != null ? Uri.parse(photoUriStr) : null;
                String photoThumbUriStr = cursor.getString(cursor.getColumnIndex("photo_thumb_uri"));
                Uri photoThumbUri = photoThumbUriStr != null ? Uri.parse(photoThumbUriStr) : null;
                byte[] photoData = cursor.getBlob(cursor.getColumnIndex("data15"));
                Bitmap bitmap = photoData != null ? BitmapFactory.decodeByteArray(photoData, 0, photoData.length) : null;

                contact.photo = new Photo(photoId, photoUri, photoThumbUri, bitmap);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }


    }

    /**
     * Loads the list of raw contact accounts associated with the given global contactId,
     * and stores them in the provided [contact] object.
     *
     * @param contactId The global contact ID (not the raw contact ID)
     * @param contact   The contact object to populate with raw account references
     */
    public void loadRawAccounts(
            @NonNull Context context,
            long contactId,
            @NonNull AndroidContact contact) {
        // Appends one reference per raw contact of the aggregate. The read-only flag is taken from
        // the first known account of the same type, and account names play no part in the match.
        // The account list is fetched again for each row.
        List<RawContactReference> rawAccounts = contact.rawContactReferences;

        Cursor cursor = null;
        try {
            // Prepare the query to fetch raw account data
            ContentResolver contentResolver = context.getContentResolver();
            Intrinsics.checkNotNullExpressionValue(contentResolver, "getContentResolver(...)");
            Uri uri = ContactsContract.RawContacts.CONTENT_URI;
            Intrinsics.checkNotNullExpressionValue(uri, "CONTENT_URI");
            String[] projection = new String[]{"_id", "account_type", "account_name"};
            String[] options = new String[]{"contact_id"};
            String[] requestedFiles = new String[]{String.valueOf(contactId)};
            cursor = queryContacts(this, contentResolver, uri, projection, options, null, requestedFiles, 80);

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();

                do {
                    long rawContactId = cursor.getLong(cursor.getColumnIndex("_id"));
                    String accountType = cursor.getString(cursor.getColumnIndex("account_type"));
                    String accountName = cursor.getString(cursor.getColumnIndex("account_name"));
                    Boolean isReadOnly;

                    // check if the account is read-only
                    if (accountType != null) {
                        List accounts = ContactsOperations.getContactAccounts(context);
                        ContactAccount match = null;
                        for (Object item : accounts) {
                            // find the known account with the same type
                            if (Intrinsics.areEqual(((ContactAccount) item).accountType, accountType)) {
                                match = (ContactAccount) item;
                                break;
                            }
                        }

                        // A type with no known account, or a known account whose readOnly is null,
                        // leaves isReadOnly null and leads to the "NULL" account below.
                        isReadOnly = (match != null) ? match.readOnly : null;
                    } else {
                        // account type is null --> define it false;
                        isReadOnly = Boolean.FALSE;
                    }

                    // Rows without a complete, known account get a "NULL" account.
                    if (accountType != null && accountName != null && isReadOnly != null) {
                        // Example: a raw row with type "t1" and name "n1", matching a writable
                        // account of type "t1", gives ContactAccount("t1", "n1", false, false).
                        RawContactReference reference = new RawContactReference(rawContactId, contactId, new ContactAccount(accountType, accountName, isReadOnly, false));
                        rawAccounts.add(reference);
                    } else {
                        rawAccounts.add(new RawContactReference(rawContactId, contactId, new ContactAccount("NULL", null, false, false)));
                    }

                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

    }


    /**
     * If multiple names are provided in the raw contacts, only the first one is taken.
     */
    public void loadName(
            @NonNull Context context,
            long contactId,
            @NonNull AndroidContact contact) {

        // Uses only the first structured-name row. When readContact already set contact.names, the
        // display names are carried over into a new item with the row's id. data2, the given name,
        // and data3, the family name, then overwrite the first and last name even when null. With
        // no row, contact.names is left as it was.
        Cursor cursor = null;
        try {
            ContentResolver contentResolver = context.getContentResolver();
            Intrinsics.checkNotNullExpressionValue(contentResolver, "getContentResolver(...)");
            Uri uri = ContactsContract.Data.CONTENT_URI;
            Intrinsics.checkNotNullExpressionValue(uri, "CONTENT_URI");
            String[] projection = new String[]{"contact_id", "_id", "mimetype", "data3", "data2"};
            String[] options = new String[]{"contact_id", "mimetype"};
            String[] requestedFiles = new String[]{String.valueOf(contactId), "vnd.android.cursor.item/name"};
            cursor = queryContacts(this, contentResolver, uri, projection, options, null, requestedFiles, 80);

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                NameItem rawName = contact.names;
                NameItem name;

                if (rawName != null) {
                    Long id = cursor.getLong(cursor.getColumnIndex("_id"));
                    name = new NameItem(id, rawName.firstName, rawName.lastName, rawName.displayNamePrimary,
                            rawName.displayNameAlternative);
                } else {
                    name = new NameItem(Long.valueOf(cursor.getLong(cursor.getColumnIndex("_id"))), null, null, null, null, 30);
                }

                name.firstName = cursor.getString(cursor.getColumnIndex("data2"));
                name.lastName = cursor.getString(cursor.getColumnIndex("data3"));

                contact.names = name;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }


    }

    /**
     * Uses only the first postal-address row, whose data1 is the formatted address. A null data1
     * throws a NullPointerException at the check below. The cursor is still closed, but the
     * exception propagates out of getContactById.
     */
    public void loadPostalAddress(
            @NonNull Context context,
            long contactId,
            @NonNull AndroidContact contact) {
        Cursor cursor = null;
        try {
            ContentResolver contentResolver = context.getContentResolver();
            Intrinsics.checkNotNullExpressionValue(contentResolver, "getContentResolver(...)");
            Uri uri = ContactsContract.Data.CONTENT_URI;
            Intrinsics.checkNotNullExpressionValue(uri, "CONTENT_URI");
            String[] projection = new String[]{"contact_id", "_id", "mimetype", "data1"};
            String[] options = new String[]{"contact_id", "mimetype"};
            String[] requestedFiles = new String[]{String.valueOf(contactId), "vnd.android.cursor.item/postal-address_v2"};
            cursor = queryContacts(this, contentResolver, uri, projection, options, null, requestedFiles, 80);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                Long id = cursor.getLong(cursor.getColumnIndex("_id"));
                String formatted = cursor.getString(cursor.getColumnIndex("data1"));
                Intrinsics.checkNotNullExpressionValue(formatted, "getString(...)");
                contact.address = new Address(id, formatted, 4);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

    }
}
