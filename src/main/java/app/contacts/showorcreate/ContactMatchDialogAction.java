/*
 * Decides what ShowOrCreateContactActivity does with a lookup result list. No match opens a
 * yes/cancel dialog, exactly one match opens that contact, and several matches are tracked and
 * loaded into the activity's adapter for the user to choose from. Kind 0 uses the email wording
 * for the no-match message and any other kind uses the phone wording; the two branches are
 * otherwise identical. invoke builds a fresh copy through create and runs invokeSuspend once with
 * Unit, so each run sees the same list and activity.
 */
package app.contacts.showorcreate;

import com.briledor.android.contacts.R;
import com.briledor.android.contacts.utils.ShowOrCreateContactActivity;

import app.contacts.ContactLauncher;
import app.contacts4.AndroidContact;
import app.recycler.BaseAdapter;

import kotlin.collections.CollectionsKt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.functions.ScopeBlock;

import kotlinx.coroutines.CoroutineScope;

import tracking.Tracker;

import java.util.List;

public final class ContactMatchDialogAction extends SuspendLambda implements ScopeBlock {
    /**
     * Only 0 is treated specially; create maps every other value to 1, so a copy never carries a
     * kind other than 0 or 1.
     */
    public final int kind;
    public final List contacts;
    public final ShowOrCreateContactActivity activity;

    public ContactMatchDialogAction(List list, ShowOrCreateContactActivity showOrCreateContactActivity, Continuation continuation, int kind) {
        // Arity 2 matches invoke(scope, continuation).
        super(2, continuation);
        this.kind = kind;
        this.contacts = list;
        this.activity = showOrCreateContactActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                return new ContactMatchDialogAction(this.contacts, this.activity, continuation, 0);
            default:
                return new ContactMatchDialogAction(this.contacts, this.activity, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (this.kind) {
            case 0:
                ContactMatchDialogAction contactMatchDialogAction = (ContactMatchDialogAction) create(coroutineScope, continuation);
                Unit unit = Unit.INSTANCE;
                // The return value of invokeSuspend is not used here; invoke always returns Unit.
                contactMatchDialogAction.invokeSuspend(unit);
                return unit;
            default:
                ContactMatchDialogAction contactMatchDialogAction2 = (ContactMatchDialogAction) create(coroutineScope, continuation);
                Unit unit2 = Unit.INSTANCE;
                contactMatchDialogAction2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        List contacts = this.contacts;
        switch (this.kind) {
            case 0:
                // throwOnFailure rethrows only if the resumed value is a failure; the Unit passed
                // by invoke passes through untouched.
                ResultKt.throwOnFailure(obj);
                // No match: shows the no-contact-found title with the email message and Yes/Cancel
                // buttons. The activity is passed both as the first and as the eighth argument,
                // and 97706 is passed through unchanged.
                if (contacts.isEmpty()) {
                    ContactLauncher.showBasicDialog(this.activity, new Integer(R.string.contacts_app_show_or_create_contact_dialog_no_contact_found_title), null, new Integer(R.string.contacts_app_show_or_create_contact_dialog_no_contact_found_email_message), null, new Integer(R.string.common_yes), new Integer(R.string.common_cancel), this.activity, 97706);
                } else if (contacts.size() == 1) {
                    // Exactly one match: first cannot throw because the list is non-empty, and the
                    // element is cast to AndroidContact unchecked.
                    AndroidContact androidContact = (AndroidContact) CollectionsKt.first(contacts);
                    this.activity.openContact(androidContact);
                } else {
                    // Two or more matches: no contact is opened; the list becomes the adapter's
                    // content through calculateDiff.
                    Tracker.track(1056, this.activity, true);
                    BaseAdapter.calculateDiff(this.activity.adapter, contacts, null, false);
                }
                return Unit.INSTANCE;
            default:
                ResultKt.throwOnFailure(obj);
                // Same as kind 0, except that the message uses the phone wording.
                if (contacts.isEmpty()) {
                    ContactLauncher.showBasicDialog(this.activity, new Integer(R.string.contacts_app_show_or_create_contact_dialog_no_contact_found_title), null, new Integer(R.string.contacts_app_show_or_create_contact_dialog_no_contact_found_phone_message), null, new Integer(R.string.common_yes), new Integer(R.string.common_cancel), this.activity, 97706);
                } else if (contacts.size() == 1) {
                    AndroidContact androidContact = (AndroidContact) CollectionsKt.first(contacts);
                    this.activity.openContact(androidContact);
                } else {
                    Tracker.track(1056, this.activity, true);
                    BaseAdapter.calculateDiff(this.activity.adapter, contacts, null, false);
                }
                return Unit.INSTANCE;
        }
    }
}
