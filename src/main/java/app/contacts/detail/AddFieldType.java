package app.contacts.detail;

import com.briledor.android.contacts.R;

/**
 * Each entry has an icon and a label. Only Names has a hint, the last-name hint; the others have
 * null.
 */
public enum AddFieldType {
    Names(R.drawable.contacts_app_ic_baseline_perm_identity_dark_24, R.string.contacts_app_details_add_first_name, Integer.valueOf(R.string.contacts_app_details_add_last_name)),
    Phone(R.drawable.contacts_app_ic_baseline_local_phone_dark_24, R.string.contacts_app_details_add_phone, null),
    Email(R.drawable.contacts_app_ic_baseline_email_dark_24, R.string.contacts_app_details_add_email, null),
    Note(R.drawable.contacts_app_ic_baseline_note_dark_24, R.string.contacts_app_details_add_note, null),
    Address(R.drawable.contacts_app_ic_baseline_place_dark_24, R.string.contacts_app_details_add_address, null);

    public final int iconRes;
    public final Integer hintRes;
    public final int labelRes;

    /**
     * The arguments run icon, label, hint, which differs from the field order, so keep the enum
     * entries in this order.
     */
    AddFieldType(int iconRes, int labelRes, Integer hintRes) {
        this.iconRes = iconRes;
        this.labelRes = labelRes;
        this.hintRes = hintRes;
    }
}
