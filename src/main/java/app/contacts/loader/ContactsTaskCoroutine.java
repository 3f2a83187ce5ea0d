/*
 * Runs one of nine small coroutine bodies, chosen by stateIndex: a blocking fetch on an event
 * loop, a LiveData update, a preference write, two deliveries to a PreferenceUpdateAction, a
 * guarded Function0 call whose outcome goes to a Function1, a DataState comparison, a favorite
 * toggle for the contact list view model, and the contact list load. invoke builds a fresh
 * instance through create and runs invokeSuspend on that instance. create copies stateIndex and
 * both captured arguments, and stores the incoming value in firstArg only for the bodies that read
 * it. The largest body reads contacts and raw contacts from the Android contacts provider and
 * keeps only contacts whose raw contacts belong to the selected accounts. It caches them in the
 * callback and fills the params' item and section lists, sorted by name.
 */
package app.contacts.loader;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import androidx.lifecycle.MutableLiveData;

import com.briledor.android.contacts.R;
import com.briledor.android.modules.contacts.ui.list.fragment.ContactsListViewModel;

import app.preferences.PreferenceUpdateAction;
import contacts.sync.ContactsOperations;
import app.contacts5.ContactsListCallback;
import app.contacts5.ContactsListParams;
import app.contacts5.UpdateContact;
import logging.Logger2;
import app.contacts4.AndroidContact;
import app.contacts4.ContactAccount;
import app.contacts4.ContactNameComparator;
import app.contacts4.RawContactReference;
import preferences.PreferenceKeys;
import app.contacts3.ContactsRepository;
import state.DataState;
import state.Failed;
import state.Loading;
import app.sync.coroutine.FetchRunnable;
import h8.f;
import app.ui.UiUtils;
import util.Objects2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.KotlinNothingValueException;
import h8.g;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.functions.ScopeBlock;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

// Several merged coroutine lambda bodies; stateIndex selects which one runs.
public final class ContactsTaskCoroutine extends SuspendLambda implements ScopeBlock {
    /**
     * Fixed at construction; every switch in invoke, create and invokeSuspend branches on it, so a
     * value above 7 always runs the contact list load.
     */
    public final int stateIndex;
    /**
     * Second captured argument, cast per body: FetchRunnable, MutableLiveData, String, ArrayList,
     * Exception, Function1, DataState, ContactsListViewModel or ContactsListCallback.
     */
    public final Object secondArg;
    /**
     * Left non-final because create assigns the incoming value here for bodies 0, 2 and 6 after
     * construction; the other bodies keep the value captured when the lambda was built.
     */
    public Object firstArg;

    /**
     * Used only for body 1. The LiveData becomes secondArg and the value to post becomes firstArg,
     * which is the reverse of the order the generic two-argument constructor takes.
     */
    public ContactsTaskCoroutine(MutableLiveData listSource, Object value, Continuation $completion) {
        super(2, $completion);
        this.stateIndex = 1;
        this.secondArg = listSource;
        this.firstArg = value;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Every branch does the same thing and differs only in how p1 is cast. A wrong argument
        // type therefore fails with ClassCastException before any body runs.
        switch (stateIndex) {
            case 0:
                return ((ContactsTaskCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((ContactsTaskCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((ContactsTaskCoroutine) create((MutablePreferences) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 3:
                return ((ContactsTaskCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 4:
                return ((ContactsTaskCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 5:
                return ((ContactsTaskCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 6:
                return ((ContactsTaskCoroutine) create((DataState) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 7:
                return ((ContactsTaskCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((ContactsTaskCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        // Bodies 1, 3, 4, 5, 7 and the default ignore value and rebuild from this instance's
        // captured fields. Bodies 0, 2 and 6 keep value in firstArg, because their invokeSuspend
        // reads the scope, the preferences or the current state from there.
        switch (stateIndex) {
            case 0: {
                ContactsTaskCoroutine coroutine = new ContactsTaskCoroutine((FetchRunnable) secondArg, $completion, 0);
                coroutine.firstArg = value;
                return coroutine;
            }
            // Passes this.firstArg through, so every run of body 1 posts the same captured value.
            case 1: return new ContactsTaskCoroutine((MutableLiveData) secondArg, this.firstArg, $completion);
            case 2: {
                ContactsTaskCoroutine coroutine = new ContactsTaskCoroutine((String) secondArg, $completion, 2);
                coroutine.firstArg = value;
                return coroutine;
            }
            // Bodies 3 to 8 hand firstArg and secondArg to the generic constructor in the same
            // order, which keeps the field meanings unchanged in the copy.
            case 3: return new ContactsTaskCoroutine((PreferenceUpdateAction) this.firstArg, (ArrayList) secondArg, $completion, 3);
            case 4: return new ContactsTaskCoroutine((PreferenceUpdateAction) this.firstArg, (Exception) secondArg, $completion, 4);
            case 5: return new ContactsTaskCoroutine((Function0) this.firstArg, (Function1) secondArg, $completion, 5);
            case 6: {
                ContactsTaskCoroutine coroutine = new ContactsTaskCoroutine((DataState) secondArg, $completion, 6);
                coroutine.firstArg = value;
                return coroutine;
            }
            case 7: return new ContactsTaskCoroutine((AndroidContact) this.firstArg, (ContactsListViewModel) secondArg, $completion, 7);
            default: return new ContactsTaskCoroutine((ContactsListParams) this.firstArg, (ContactsListCallback) secondArg, $completion, 8);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            // Copied into a local that shadows the field. Unit is the shared return value for the
            // bodies that only cause side effects.
            int stateIndex = this.stateIndex;
            Unit unit = Unit.INSTANCE;
            Object target = this.secondArg;

            switch (stateIndex) {
                case 0: {
                    // Each body calls throwOnFailure before using its fields. A failed resume
                    // result is thrown here and passes through the outer catch to rethrow.
                    ResultKt.throwOnFailure(result);
                    CoroutineContext context = ((CoroutineScope) this.firstArg).getCoroutineContext();
                    FetchRunnable runnable = (FetchRunnable) target;
                    try {
                        // The BlockingCoroutine is attached to the event loop taken from the
                        // caller's coroutine context, so the fetch runs in that loop's thread
                        // state.
                        BlockingCoroutine threadState = new BlockingCoroutine();
                        threadState.eventLoop = EventLoops.attach(EventLoops.eventLoopFor(context), true, threadState);
                        AtomicIntegerFieldUpdater stateUpdater = BlockingCoroutine.STATE_UPDATER;
                        boolean updated;
                        // Retries the compare-and-set until it succeeds while the state reads 0.
                        // States 2 and 3 leave the loop without writing. Any other state is passed
                        // to reportState, and the KotlinNothingValueException marks that path as
                        // never returning normally.
                        do {
                            int cur = stateUpdater.get(threadState);
                            if (cur != 0) {
                                if (cur != 2 && cur != 3) {
                                    BlockingCoroutine.reportState(cur);
                                    throw new KotlinNothingValueException();
                                }
                                break;
                            }
                            updated = stateUpdater.compareAndSet(threadState, cur, 0);
                        } while (!updated);
                        Object fetched;
                        // runnable.fetch() runs synchronously on the current thread, and its
                        // return value is the whole result of body 0.
                        try {
                            fetched = runnable.fetch();
                        } finally {
                            // Runs in finally so the thread state is released even when fetch
                            // throws.
                            threadState.release();
                        }
                        return fetched;
                    } catch (Exception e) {
                        // An interrupt while blocking means the parent coroutine was cancelled
                        if (e instanceof InterruptedException) {
                            throw new CancellationException("Blocking call was interrupted due to parent cancellation").initCause(e);
                        }
                        throw e;
                    }
                }
                case 1: {
                    ResultKt.throwOnFailure(result);
                    ((MutableLiveData) target).setValue(this.firstArg);
                    return unit;
                }
                case 2: {
                    ResultKt.throwOnFailure(result);
                    // firstArg holds the MutablePreferences that create received, and secondArg
                    // holds the string to store.
                    MutablePreferences prefs = (MutablePreferences) this.firstArg;
                    String value = (String) target;
                    // getClass on prefs forces a NullPointerException when prefs is null, before
                    // the write.
                    prefs.getClass();
                    Preferences.Key key = PreferenceKeys.key;
                    Intrinsics.checkNotNullParameter(key, "key");
                    // Writes the string under the single key PreferenceKeys.key. Any earlier value
                    // under that key is replaced, and other keys are left unchanged.
                    prefs.set(key, value);
                    return unit;
                }
                case 3: {
                    ResultKt.throwOnFailure(result);
                    PreferenceUpdateAction action = (PreferenceUpdateAction) this.firstArg;
                    ArrayList items = (ArrayList) target;
                    // Wraps the captured list in g before invoking the action. Body 4 uses the
                    // same path with a wrapped exception instead.
                    action.invoke(new g(items));
                    return unit;
                }
                case 4: {
                    ResultKt.throwOnFailure(result);
                    PreferenceUpdateAction action = (PreferenceUpdateAction) this.firstArg;
                    Exception failure = (Exception) target;
                    // The exception is wrapped first in f and then in g before it reaches the
                    // action.
                    action.invoke(new g(new f((Throwable) failure)));
                    return unit;
                }
                case 5: {
                    // The callback is read before throwOnFailure, but it is invoked only after
                    // that check passes.
                    Function1 callback = (Function1) target;
                    ResultKt.throwOnFailure(result);
                    try {
                        // Calls the supplier. Its value, or any Throwable it throws, is turned
                        // into a Result for the callback, so this body does not throw because the
                        // supplier failed.
                        Object value = ((Function0) this.firstArg).invoke();
                        callback.invoke(new app.lang.Result(value));
                    } catch (Throwable from) {
                        Logger2.logger.getClass();
                        Object[] args = {from};
                        ContactsRepository.logWarning(args);
                        callback.invoke(new app.lang.Result(new app.lang.Result.Failure(from)));
                    }
                    return unit;
                }
                case 6: {
                    ResultKt.throwOnFailure(result);
                    // firstArg is the state that create received; secondArg is the state captured
                    // when the lambda was built.
                    DataState current = (DataState) this.firstArg;
                    DataState other = (DataState) target;
                    if (other instanceof Loading) {
                        return Boolean.FALSE;
                    }
                    if (other instanceof Failed) {
                        return Boolean.FALSE;
                    }
                    // Uses reference identity, not equals. The same instance gives TRUE, while two
                    // distinct but equal states give FALSE. A Loading or Failed captured state
                    // always gives FALSE, whatever the current state is.
                    return Boolean.valueOf(current == other);
                }
                case 7: {
                    ResultKt.throwOnFailure(result);
                    AndroidContact contact = (AndroidContact) this.firstArg;
                    // Flips the flag before the provider update, so the new starred value is the
                    // one written.
                    contact.isFavorite = !contact.isFavorite;
                    ContactsListViewModel vm = (ContactsListViewModel) target;
                    Object updateResult;
                    try {
                        ContactsRepository cs = vm.dispatcher;
                        Application app = vm.getApp();
                        cs.getClass();
                        // The provider update runs inside try/catch. A thrown error becomes an f
                        // so that one check below can handle both outcomes.
                        updateResult = ContactsRepository.updateStarred(app, contact);
                    } catch (Throwable t) {
                        updateResult = new f(t);
                    }
                    // When g.a returns non-null for the result, a common_error toast is shown. The
                    // steps below still run, so the local flag stays toggled even if the provider
                    // write failed.
                    if (g.a(updateResult) != null) {
                        UiUtils.showToast(vm.getApp(), null, new Integer(R.string.common_error), 10);
                    }
                    // The loader's cached list is patched directly, so the cache shows the new
                    // favorite state without waiting for a reload.
                    ContactsListCallback loader = vm.contactsLoader;
                    loader.getClass();
                    try {
                        // Copies the flag onto the first cached contact with an equal contactId.
                        // An exception thrown during the lookup or the copy is swallowed, and the
                        // remaining steps still run.
                        ArrayList contacts = loader.contacts;
                        AndroidContact match = null;
                        Iterator it = contacts.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            }
                            AndroidContact candidate = (AndroidContact) it.next();
                            if (Intrinsics.areEqual(candidate.contactId, contact.contactId)) {
                                match = candidate;
                                break;
                            }
                        }
                        if (match != null) {
                            match.isFavorite = contact.isFavorite;
                        }
                    } catch (Throwable ignore) { }
                    // Posts an UpdateContact for the toggled contact through the view model's
                    // popupMessage, then starts a fresh list load.
                    UiUtils.launchInScope(vm.popupMessage, new UpdateContact(contact));
                    vm.loadContacts();
                    return unit;
                }
                default: {
                    ContactsRepository queryHelper = ContactsOperations.repository;
                    ContactsListCallback callback = (ContactsListCallback) target;
                    ResultKt.throwOnFailure(result);
                    ContactsListParams params = (ContactsListParams) this.firstArg;
                    Context appContext = params.context;
                    // favoritesOnly is passed to ContactNameComparator as its flag; both sorts at
                    // the end use it.
                    boolean useFamilyName = params.favoritesOnly;
                    String filter = params.filter;
                    ContactsRepository contactsManager = params.contactsManager;
                    ArrayList sections = params.sections;
                    ArrayList listItems = params.items;
                    Context ctx = params.context;
                    // Without a context nothing is queried or changed, and params is returned as
                    // it came in.
                    if (appContext != null) {
                        ArrayList contactAccounts = callback.contacts;
                        ArrayList dest = callback.contacts;
                        boolean isEmpty = contactAccounts.isEmpty();
                        // The provider is queried only when the callback's cache is empty or
                        // marked for reload. Otherwise the cached contacts in dest are reused for
                        // the list below.
                        if (isEmpty || callback.reloadNeeded) {
                            Intrinsics.checkNotNullParameter(ctx, "context");
                            // Seeding is skipped once the briledorContactsSet flag in the module's
                            // shared preferences is true.
                            if (!ctx.getSharedPreferences("com.briledor.android.modules.contacts", 0).getBoolean("briledorContactsSet", false)) {
                                String commercialEmail = Objects2.getString(ctx, R.string.contacts_briledor_commercial_service_email);
                                contactsManager.getClass();
                                // Each of the two service contacts is added only when no existing
                                // contact has its email address. The flag is set to true only when
                                // one of them is added, so if both already exist the check runs
                                // again on the next load.
                                if (ContactsRepository.findContactsByEmail(ctx, commercialEmail).isEmpty()) {
                                    Intrinsics.checkNotNullParameter(ctx, "context");
                                    SharedPreferences.Editor prefs = ctx.getSharedPreferences("com.briledor.android.modules.contacts", 0).edit();
                                    // commit writes the flag synchronously before the contact is
                                    // added.
                                    prefs.putBoolean("briledorContactsSet", true);
                                    prefs.commit();
                                    String name = Objects2.getString(ctx, R.string.contacts_briledor_commercial_service_name);
                                    String email = Objects2.getString(ctx, R.string.contacts_briledor_commercial_service_email);
                                    ContactsListCallback.addContact(callback, ctx, contactsManager, name, email);
                                }
                                String technicalEmail = Objects2.getString(ctx, R.string.contacts_briledor_technical_service_email);
                                contactsManager.getClass();
                                if (ContactsRepository.findContactsByEmail(ctx, technicalEmail).isEmpty()) {
                                    Intrinsics.checkNotNullParameter(ctx, "context");
                                    SharedPreferences.Editor prefs2 = ctx.getSharedPreferences("com.briledor.android.modules.contacts", 0).edit();
                                    prefs2.putBoolean("briledorContactsSet", true);
                                    prefs2.commit();
                                    String techName = Objects2.getString(ctx, R.string.contacts_briledor_technical_service_name);
                                    String techEmail = Objects2.getString(ctx, R.string.contacts_briledor_technical_service_email);
                                    ContactsListCallback.addContact(callback, ctx, contactsManager, techName, techEmail);
                                }
                            }
                            // A null selection is treated like an empty one. An empty selection
                            // shows all accounts, both in the query and in the per-row match
                            // below.
                            List accounts = params.selectedContacts;
                            contactsManager.getClass();
                            Intrinsics.checkNotNullParameter(ctx, "context");
                            if (accounts == null) {
                                accounts = EmptyList.INSTANCE;
                            }
                            ArrayList allContacts = new ArrayList();
                            Cursor rawContactCursor = null;
                            try {
                                ContentResolver cr = ctx.getContentResolver();
                                Intrinsics.checkNotNullExpressionValue(cr, "getContentResolver(...)");
                                Uri uri = ContactsContract.Contacts.CONTENT_URI;
                                Intrinsics.checkNotNullExpressionValue(uri, "CONTENT_URI");
                                // Reads every contact using the shared projection and no filter.
                                // Each row becomes an AndroidContact, and the cursor is closed in
                                // finally even if a read throws.
                                rawContactCursor = ContactsRepository.queryContacts(queryHelper, cr, uri, ContactsOperations.CONTACT_PROJECTION, null, null, null, 120);
                                if (rawContactCursor != null) {
                                    // moveToFirst is called only when the count is positive, so
                                    // the do-while never reads from an empty cursor.
                                    if (rawContactCursor.getCount() > 0) {
                                        rawContactCursor.moveToFirst();
                                        boolean moved;
                                        do {
                                            AndroidContact contact = ContactsRepository.readContact(rawContactCursor);
                                            allContacts.add(contact);
                                            moved = rawContactCursor.moveToNext();
                                        } while (moved);
                                    }
                                }
                            } finally {
                                if (rawContactCursor != null) {
                                    rawContactCursor.close();
                                }
                            }
                            ArrayList rawContactRefs = new ArrayList();

                            // No filter when nothing is selected or the selection holds "NULL" or "all_contacts"
                            boolean showAll;
                            // showAll only controls whether the raw contact query gets a WHERE
                            // clause. The per-row match below still decides which rows are kept.
                            if (accounts.isEmpty()) {
                                showAll = true;
                            } else {
                                showAll = false;
                                Iterator it = accounts.iterator();
                                while (it.hasNext()) {
                                    ContactAccount account = (ContactAccount) it.next();
                                    if (Intrinsics.areEqual(account.accountType, "NULL")) {
                                        showAll = true;
                                        break;
                                    }
                                }
                                if (!showAll) {
                                    it = accounts.iterator();
                                    while (it.hasNext()) {
                                        ContactAccount account = (ContactAccount) it.next();
                                        if (Intrinsics.areEqual(account.accountType, "all_contacts")) {
                                            showAll = true;
                                            break;
                                        }
                                    }
                                }
                            }

                            // Builds one parenthesized group per selected account and joins the
                            // groups with OR. For example, accounts (com.google, a@x) and (local,
                            // null) give "(account_type=? AND account_name=?) OR (account_type=?)"
                            // with args [com.google, a@x, local].
                            String selection = "";
                            ArrayList selectionArgs = new ArrayList();
                            if (!showAll) {
                                int i = 0;
                                Iterator it = accounts.iterator();
                                while (it.hasNext()) {
                                    Object item = it.next();
                                    int idx = i + 1;
                                    // A negative index means the running count overflowed past
                                    // Int.MAX_VALUE. CollectionsKt reports that as an error
                                    // instead of looping on.
                                    if (i < 0) {
                                        CollectionsKt.throwIndexOverflow();
                                    }
                                    ContactAccount account = (ContactAccount) item;
                                    String segment = selection + "(account_type=?";
                                    if (account.accountName != null) {
                                        segment = segment + " AND account_name=?";
                                    }
                                    segment = segment + ")";
                                    selectionArgs.add(account.accountType);
                                    if (account.accountName != null) {
                                        selectionArgs.add(account.accountName);
                                    }
                                    // Every group ends with a trailing " OR ", and the
                                    // four-character check below strips the last one.
                                    selection = segment + " OR ";
                                    i = idx;
                                }
                                // With no selected accounts the string stays empty and is not
                                // trimmed. In that case showAll is true, so the string is never
                                // used.
                                if (selection.length() > 4) {
                                    selection = StringsKt.removeRange(selection, selection.length() - 4, selection.length()).toString();
                                }
                            }

                            Logger2.logger.getClass();
                            Object[] preLoadArgs = new Object[0];
                            ContactsRepository.logWarning(preLoadArgs);
                            selectionArgs.toString();
                            ContactsRepository.logWarning();

                            ContentResolver rawContactResolver = ctx.getContentResolver();
                            Intrinsics.checkNotNullExpressionValue(rawContactResolver, "getContentResolver(...)");
                            Uri rawContactUri = ContactsContract.RawContacts.CONTENT_URI;
                            Intrinsics.checkNotNullExpressionValue(rawContactUri, "CONTENT_URI");

                            // The argument array is built in the same order as the placeholders,
                            // so each ? gets its matching type or name.
                            Cursor rawCursor = ContactsRepository.queryContacts(queryHelper, rawContactResolver, rawContactUri, null, null,
                                    showAll ? null : selection,
                                    showAll ? null : (String[]) selectionArgs.toArray(new String[selectionArgs.size()]),
                                    76);

                            try {
                                if (rawCursor != null) {
                                    // A closed or empty cursor adds no references. Every contact
                                    // is then dropped in the grouping step, and the cached list
                                    // becomes empty.
                                    if (!rawCursor.isClosed() && rawCursor.getCount() > 0) {
                                        rawCursor.moveToFirst();
                                        while (true) {
                                            // Reads the columns by name for each row. Here _id is
                                            // the raw contact id and contact_id links the row to
                                            // an aggregated contact.
                                            long rawContactId = rawCursor.getLong(rawCursor.getColumnIndex("_id"));
                                            long contactId = rawCursor.getLong(rawCursor.getColumnIndex("contact_id"));
                                            String accName = rawCursor.getString(rawCursor.getColumnIndex("account_name"));
                                            String accType = rawCursor.getString(rawCursor.getColumnIndex("account_type"));
                                            boolean matched;
                                            // First rule: an empty selection or any all_contacts
                                            // entry keeps every row.
                                            if (accounts.isEmpty()) {
                                                matched = true;
                                            } else {
                                                matched = false;
                                                Iterator it = accounts.iterator();
                                                while (it.hasNext()) {
                                                    ContactAccount acc = (ContactAccount) it.next();
                                                    if (Intrinsics.areEqual(acc.accountType, "all_contacts")) {
                                                        matched = true;
                                                        break;
                                                    }
                                                }
                                            }
                                            // Second rule: a raw contact with no account type is
                                            // kept only if a "NULL" entry is selected. For
                                            // example, a selection holding only "NULL" queries
                                            // without a filter but keeps only the rows that have
                                            // no account.
                                            if (!matched && accType == null) {
                                                Iterator it = accounts.iterator();
                                                while (it.hasNext()) {
                                                    ContactAccount acc = (ContactAccount) it.next();
                                                    if (Intrinsics.areEqual(acc.accountType, "NULL")) {
                                                        matched = true;
                                                        break;
                                                    }
                                                }
                                            }
                                            // Third rule: a row with an account type is kept if an
                                            // entry matches both its type and name. It is also
                                            // kept if the first entry with that type has no name.
                                            // So (com.google, null) keeps every com.google row,
                                            // while (com.google, a@x) keeps only a@x.
                                            if (!matched && accType != null) {
                                                ContactAccount bestMatch = null;
                                                Iterator it = accounts.iterator();
                                                while (it.hasNext()) {
                                                    ContactAccount acc = (ContactAccount) it.next();
                                                    if (Intrinsics.areEqual(acc.accountType, accType)) {
                                                        bestMatch = acc;
                                                        break;
                                                    }
                                                }
                                                ContactAccount exactMatch = null;
                                                it = accounts.iterator();
                                                while (it.hasNext()) {
                                                    ContactAccount acc = (ContactAccount) it.next();
                                                    if (Intrinsics.areEqual(acc.accountType, accType) && Intrinsics.areEqual(acc.accountName, accName)) {
                                                        exactMatch = acc;
                                                        break;
                                                    }
                                                }
                                                if (exactMatch != null || (bestMatch != null && bestMatch.accountName == null)) {
                                                    matched = true;
                                                }
                                            }
                                            if (matched) {
                                                // A row without an account type is recorded under a
                                                // "NULL" account, the same marker the selection
                                                // uses.
                                                rawContactRefs.add(new RawContactReference(rawContactId, contactId,
                                                        accType == null ? new ContactAccount("NULL", null, true, false) : new ContactAccount(accType, accName, true, false)));
                                            }
                                            boolean advanced = rawCursor.moveToNext();
                                            if (!advanced) {
                                                break;
                                            }
                                        }
                                    }
                                }
                            } finally {
                                if (rawCursor != null) {
                                    rawCursor.close();
                                }
                            }

                            // Attach the matching raw contacts to each contact
                            ArrayList groupedContacts = new ArrayList();
                            // Nested scan, contacts times references. A contact with a null
                            // contactId never matches any reference.
                            for (Object item : allContacts) {
                                AndroidContact contact = (AndroidContact) item;
                                ArrayList contactReferences = new ArrayList();
                                for (Object ref : rawContactRefs) {
                                    long refContactId = ((RawContactReference) ref).contactId;
                                    Long androidId = contact.contactId;
                                    boolean matches = androidId != null && refContactId == androidId.longValue();
                                    if (matches) {
                                        contactReferences.add(ref);
                                    }
                                }
                                // Contacts with no kept raw contact are left out, which is how the
                                // account selection filters the visible list.
                                if (!contactReferences.isEmpty()) {
                                    contact.rawContactReferences.addAll(contactReferences);
                                    groupedContacts.add(contact);
                                }
                            }

                            // Replaces the callback's cache in place and clears reloadNeeded, so
                            // later loads reuse this list until a reload is requested.
                            dest.clear();
                            dest.addAll(groupedContacts);
                            callback.reloadNeeded = false;
                        }
                        // Runs for fresh and cached loads alike. The items are appended to
                        // params.items without clearing it first.
                        listItems.addAll(dest);
                        contactsManager.getClass();
                        Intrinsics.checkNotNullParameter(ctx, "context");
                        ArrayList starredContacts = new ArrayList();
                        Cursor starredCursor = null;
                        try {
                            ContentResolver cr = ctx.getContentResolver();
                            Intrinsics.checkNotNullExpressionValue(cr, "getContentResolver(...)");
                            Uri uri = ContactsContract.Contacts.CONTENT_URI;
                            Intrinsics.checkNotNullExpressionValue(uri, "CONTENT_URI");
                            // A separate query for starred contacts, passing the "starred" column
                            // and the value "1". Its rows are not filtered by the account
                            // selection.
                            starredCursor = ContactsRepository.queryContacts(queryHelper, cr, uri, ContactsOperations.CONTACT_PROJECTION, new String[]{"starred"}, null, new String[]{"1"}, 80);
                            if (starredCursor != null) {
                                if (starredCursor.getCount() > 0) {
                                    starredCursor.moveToFirst();
                                    boolean moved;
                                    do {
                                        AndroidContact contact = ContactsRepository.readContact(starredCursor);
                                        starredContacts.add(contact);
                                        moved = starredCursor.moveToNext();
                                    } while (moved);
                                }
                            }
                        } finally {
                            if (starredCursor != null) {
                                starredCursor.close();
                            }
                        }
                        // Keeps only the rows that readContact marked as favorites, and appends
                        // them to params.sections.
                        ArrayList favorites = new ArrayList();
                        Iterator it = starredContacts.iterator();
                        while (it.hasNext()) {
                            Object item = it.next();
                            AndroidContact contact = (AndroidContact) item;
                            if (contact.isFavorite) {
                                favorites.add(contact);
                            }
                        }
                        // Favorites go into sections, while all account-filtered contacts go into
                        // items. A starred contact can therefore appear in both lists.
                        sections.addAll(favorites);
                        Objects2.saveItems(filter, listItems);
                        Objects2.saveItems(filter, sections);
                        // Sorting happens after saveItems has been called with the filter, so both
                        // lists come back ordered by ContactNameComparator.
                        CollectionsKt.sortWith(listItems, new ContactNameComparator(useFamilyName));
                        CollectionsKt.sortWith(sections, new ContactNameComparator(useFamilyName));
                    }
                    // The same params object is returned with its item and section lists filled
                    // in.
                    return params;
                }
            }
        } catch (Throwable thrown) {
            // Every Throwable from any body leaves through rethrow unchanged. Checked exceptions
            // such as InterruptedException therefore propagate without a throws clause.
            throw rethrow(thrown);
        }
    }

    /**
     * General constructor for bodies 3 to 8, which carry two captured values.
     */
    public ContactsTaskCoroutine(Object first, Object second, Continuation $completion, int stateIndex) {
        super(2, $completion);
        this.stateIndex = stateIndex;
        this.firstArg = first;
        this.secondArg = second;
    }

    /**
     * Used for bodies 0, 2 and 6. firstArg stays null until create stores the incoming value
     * there.
     */
    public ContactsTaskCoroutine(Object second, Continuation $completion, int stateIndex) {
        super(2, $completion);
        this.stateIndex = stateIndex;
        this.secondArg = second;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Always throws the argument as it is; the unchecked cast to T hides its checked type. The
        // method never returns, so the throw at the call site only ends that branch.
        throw (T) thrown;
    }
}
