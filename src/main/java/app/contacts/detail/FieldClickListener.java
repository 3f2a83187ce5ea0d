package app.contacts.detail;

import android.view.View;

import app.contacts4.Phone;
import contacts.mobileactions.ActionClickListener;
import contacts.mobileactions.MobileActionsItemView;

/**
 * This extends the ActionClickListener from contacts.mobileactions, not the one in this
 * package.
 */
public interface FieldClickListener extends ActionClickListener {
    void onFieldEdit(View view, ContactFieldItem contactFieldItem);

    void onCallPhone(MobileActionsItemView mobileActionsItemView, Phone phone);

    void onSendSms(MobileActionsItemView mobileActionsItemView, Phone phone);
}
