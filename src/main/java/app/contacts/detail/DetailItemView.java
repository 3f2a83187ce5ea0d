/*
 * Builds one row of a contact's detail list from a ContactFieldItem and forwards user actions from
 * that row to a single FieldClickListener. bindDetailItem clears the row, then either inflates a
 * names or generic layout or adds an action subview for account actions and valid phones. It fills
 * whichever text, label, icon and edit views the chosen layout has and skips the rest. The row
 * registers itself as listener on the subviews it adds and turns each of their callbacks into a
 * FieldClickListener call. Events are dropped while no listener is set.
 */
package app.contacts.detail;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.briledor.android.contacts.R;

import app.contacts4.AccountAction;
import app.contacts4.AccountActions;
import app.contacts4.Address;
import app.contacts4.ContactItem;
import app.contacts4.Email;
import app.contacts4.NameItem;
import app.contacts4.Note;
import app.contacts4.Phone;
import app.net.tls.ViewUtils;
import app.text.StringUtils;
import util.Objects2;
import contacts.mobileactions.AccountActionsView;
import contacts.mobileactions.ActionClickListener;
import contacts.mobileactions.CallActionListener;
import contacts.mobileactions.MobileActionsItemView;

public final class DetailItemView extends ConstraintLayout implements ActionClickListener,
        CallActionListener {

    /**
     * Read when an event fires rather than captured, so a listener set after binding still
     * receives events from rows already bound; null drops every event.
     */
    public FieldClickListener listener;

    public final void bindDetailItem(ContactFieldItem item) {
        EditState editState = item.editState;
        ContactItem contact = item.contact;
        // Rebinding starts from an empty row: the previous layout or action subview is discarded,
        // so no view state, such as a lock icon, carries over from an earlier item.
        removeAllViews();

        // The static layout is inflated only for rows without an action subview; an invalid Phone
        // falls through to the generic layout. For AccountActions and valid phones nothing is
        // inflated, so the lookups below find nothing until the subview is added and their null
        // checks skip those steps.
        if (!(contact instanceof AccountActions) &&
                !(contact instanceof Phone && ((Phone)contact).isValid())) {
            // part 1 : just information
            if (contact instanceof NameItem) {
                inflate(getContext(), R.layout.contacts_app_view_detail_item_names, this);
            }
            else {
                inflate(getContext(), R.layout.contacts_app_view_detail_item_generic, this);
            }
        }
        // Each non-null name part makes the name text bold; the last name gets a leading space
        // only when the text built so far is non-empty.
        NameItem namesItem = contact instanceof NameItem ? (NameItem)contact : null;
        if (namesItem != null) {
            String names = "";
            if (namesItem.firstName != null) {
                TextView nameTextView = findViewById(R.id.nameDetailItemTextView);
                if (nameTextView != null)
                    nameTextView.setTypeface(null, Typeface.BOLD);
                names = StringUtils.joinNames(names, namesItem.firstName);
            }
            if (namesItem.lastName != null) {
                TextView nameTextView = findViewById(R.id.nameDetailItemTextView);
                if (nameTextView != null)
                    nameTextView.setTypeface(null, Typeface.BOLD);
                if (names.length() > 0)  names = names + " ";
                names = StringUtils.appendName(names, namesItem.lastName);
            }
            // When neither part produced text, the placeholder string is shown in bold italic,
            // which sets it apart from a real name shown in bold.
            if (names.length() == 0) {
                TextView nameTextView = findViewById(R.id.nameDetailItemTextView);
                if (nameTextView != null)
                    nameTextView.setTypeface(null, Typeface.BOLD_ITALIC);

                names = Objects2.formatString(getContext(), R.string.contacts_app_details_no_name_contact,
                        new Object[]{new Object[0]});
            }
            TextView nameTextView = findViewById(R.id.nameDetailItemTextView);
            if (nameTextView != null)
                nameTextView.setText(names);
        }
        // Only an edit icon present in the inflated layout gets a handler; each handler reports
        // the item captured from this bind, not whatever the row shows later.
        View editDetailItemImageView = findViewById(R.id.editDetailItemGenericImageView);
        if (editDetailItemImageView != null) {
            editDetailItemImageView.setOnClickListener(view -> {
                if (listener != null)   listener.onFieldEdit(view, item);
            });
        }
        View editDetailItemNamesImageView = findViewById(R.id.editNamesDetailItemImageView);
        if (editDetailItemNamesImageView != null) {
            editDetailItemNamesImageView.setOnClickListener(view -> {
                if (listener != null)   listener.onFieldEdit(view, item);
            });
        }

        TextView textDetailItemTextView = findViewById(R.id.textDetailItemGenericTextView);
        if (textDetailItemTextView != null)
            textDetailItemTextView.setText(contact.getPrimaryText());

        TextView labelDetailItemTextView = findViewById(R.id.labelDetailItemGenericTextView);
        if (labelDetailItemTextView != null) {
            // The first matching type wins, so the order of the checks matters only for types that
            // share a branch; any type not listed falls back to the generic "various" label.
            int nameRes =
                    contact instanceof Email ? R.string.contacts_app_details_email :
                            contact instanceof Phone ? R.string.contacts_app_details_phone :
                                    contact instanceof Address ? R.string.contacts_app_details_address :
                                            contact instanceof Note ? R.string.contacts_app_details_note :
                                                    R.string.contacts_app_details_various;
            labelDetailItemTextView.setText(nameRes);
        }
        ImageView logoDetailItemImageView = findViewById(R.id.logoDetailItemGenericImageView);
        if (logoDetailItemImageView != null) {
            // Uses the same type order as the label, so label and icon always describe the same
            // kind of field; unlisted types get the info icon.
            int resource =
                    contact instanceof Email ? R.drawable.contacts_app_ic_baseline_email_dark_24 :
                            contact instanceof Phone ? R.drawable.contacts_app_ic_baseline_local_phone_dark_24 :
                                    contact instanceof Address ? R.drawable.contacts_app_ic_baseline_place_dark_24 :
                                            contact instanceof Note ? R.drawable.contacts_app_ic_baseline_note_dark_24 :
                                                    R.drawable.contacts_app_ic_baseline_info_dark_24;
            logoDetailItemImageView.setImageResource(resource);
        }

        // This is the exact complement of the inflate condition above, so for any contact either
        // the static layout or an action subview is used, never both.
        if ((contact instanceof AccountActions) ||
                (contact instanceof Phone && ((Phone)contact).isValid())) {
            if (contact instanceof AccountActions) {
                // part 2-a account actions
                AccountActionsView accountActionsView = new AccountActionsView(getContext(), 0);
                // The account view gets the contact itself; its clicks come back through
                // onActionClick.
                accountActionsView.bindModel((AccountActions) contact);
                accountActionsView.setListener(this);
                addView(accountActionsView, ViewUtils.createMatchWidthParams(accountActionsView));
            }
            else if (contact instanceof Phone) {
                // part 2-b phone actions
                MobileActionsItemView mobileActionsItemView = new MobileActionsItemView(getContext(), 0);
                // The phone view is bound to the whole ContactFieldItem, not just the Phone; its
                // callbacks return through onEditRequested, onPhoneAction and onPhoneClicked.
                mobileActionsItemView.bindPhoneModel(item);
                mobileActionsItemView.setListener(this);
                addView(mobileActionsItemView, ViewUtils.createMatchWidthParams(mobileActionsItemView));
            }
        }
        // These lookups run after the action subview has been added, so for action rows they
        // search inside that subview as well.
        ImageView editNamesDetailItemImageView = findViewById(R.id.editNamesDetailItemImageView);
        ImageView genericEditImageView = findViewById(R.id.editDetailItemGenericImageView);
        // EDITABLE keeps the drawable from the freshly inflated layout, which is why only LOCKED
        // sets one; NOT_EDITABLE hides both icons, and any other state leaves visibility as the
        // layout defines it.
        if (editState == EditState.EDITABLE || editState == EditState.LOCKED) {
            if (editNamesDetailItemImageView != null) ViewUtils.showView(editNamesDetailItemImageView);
            if (genericEditImageView != null) ViewUtils.showView(genericEditImageView);
        }
        if (editState == EditState.LOCKED) {
            if (editNamesDetailItemImageView != null)
                editNamesDetailItemImageView.setImageResource(R.drawable.contacts_app_ic_baseline_lock_dark_24);
            if (genericEditImageView != null)
                genericEditImageView.setImageResource(R.drawable.contacts_app_ic_baseline_lock_dark_24);
        } else if (editState == EditState.NOT_EDITABLE) {
            if (editNamesDetailItemImageView != null)
                ViewUtils.hideView(editNamesDetailItemImageView);
            if (genericEditImageView != null)
                ViewUtils.hideView(genericEditImageView);
        }
    }

    public final FieldClickListener getListener() {
        return listener;
    }

    public final void setListener(FieldClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onActionClick(AccountActionsView view, AccountAction action) {
        // Account action clicks are passed on unchanged.
        if (listener != null)   listener.onActionClick(view, action);
    }

    @Override
    public final void onEditRequested(MobileActionsItemView view,
                                      ContactFieldItem contact) {
        // An edit request from the phone subview is reported like an edit icon click, with the
        // item that subview supplies.
        if (listener != null)   listener.onFieldEdit(view, contact);
    }

    @Override
    public final void onPhoneAction(MobileActionsItemView view, Phone phone) {
        // The phone action maps to a call.
        if (listener != null)   listener.onCallPhone(view, phone);
    }

    @Override
    public final void onPhoneClicked(MobileActionsItemView view, Phone phone) {
       // A plain click on the phone maps to sending an SMS, not to calling.
       if (listener != null)  listener.onSendSms(view, phone);
    }

    /**
     * The three-argument constructor is the only one, so code that creates the row must pass attrs
     * and a style.
     */
    public DetailItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
