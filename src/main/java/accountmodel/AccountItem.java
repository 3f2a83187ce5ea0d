/*
 * Builds one list row from an inflated layout, fills it from a ContactsAccount in bind, and flips
 * that account's checked flag on each click. The row keeps the last bound account, so a click
 * changes the model itself and the check box only mirrors it.
 */
package accountmodel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.briledor.android.contacts.R;

import contacts.sync.ContactsAccount;

import items.ItemModel;

import app.net.tls.ViewUtils;
import app.recycler.BaseView;

/**
 * One row of the displayed-accounts screen: the account's icon, label, contact count and a check
 * box. A click on the row ticks or unticks the account.
 */
public final class AccountItem extends BaseView implements View.OnClickListener {
    public final ImageView iconView;
    public final TextView nameView;
    public final TextView countView;
    public final CheckBox checkBox;
    public ContactsAccount account;

    public AccountItem(Context context) {
        super(context, null, 0);
        // Passing this as the root adds the layout's views as children of this row, so the lookups
        // below search the row itself.
        LayoutInflater.from(context).inflate(R.layout.contacts_mod_view_contact_account_item, this);
        iconView = (ImageView) ViewUtils.findViewByIdRecursive(this, R.id.iconContactAccountItemImageView);
        nameView = (TextView) ViewUtils.findViewByIdRecursive(this, R.id.nameContactAccountItemTextView);
        countView = (TextView) ViewUtils.findViewByIdRecursive(this, R.id.countContactAccountItemTextView);
        checkBox = (CheckBox) ViewUtils.findViewByIdRecursive(this, R.id.checkContactAccountItemCheckBox);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setBackground(context.getDrawable(R.drawable.selectable_item_background));
        ViewUtils.setPaddingOrKeep(this, null, context.getResources().getDimensionPixelSize(R.dimen.lib_launcher_list_item_paddingTop), null, context.getResources().getDimensionPixelSize(R.dimen.lib_launcher_list_item_paddingBottom), 5);
        setOnClickListener(this);
    }

    @Override
    public final void bind(ItemModel itemModel) {
        // The model must be a ContactsAccount, or the cast throws ClassCastException.
        account = (ContactsAccount) itemModel;
        iconView.setImageDrawable(account.icon);
        nameView.setText(account.formattedName);
        // The count label shows the account's flags value as decimal text, e.g. 12 becomes "12".
        countView.setText(String.valueOf(account.flags));
        checkBox.setChecked(account.checked);
    }

    @Override
    public final void onClick(View view) {
        // The tick lives in the model, not the view, so when a recycled row is bound again, bind
        // restores it from account.checked. The check box is updated by hand because nothing else
        // refreshes the row.
        account.checked = !account.checked;
        checkBox.setChecked(account.checked);
    }
}
