/*
 * Backs a spinner with a list of ContactAccount objects. Count, item and id come straight from the
 * list, and both the closed spinner and its drop-down go through bindView, each with its own
 * platform layout.
 */
package app.contacts.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import app.contacts4.ContactAccount;

/**
 * Spinner adapter of the contact accounts, each shown as its name and type.
 */
public final class AccountsAdapter extends BaseAdapter {
    public final List accounts;

    public AccountsAdapter(List accounts) {
        this.accounts = accounts;
    }

    @Override
    public int getCount() {
        return accounts.size();
    }

    @Override
    public Object getItem(int position) {
        return accounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids change whenever the list's order or length changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent, android.R.layout.simple_spinner_item);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
    }

    /**
     * Reuses convertView when one is given, or else inflates the layout without attaching it to
     * parent. text1 is overwritten either way, so a recycled view shows the new row. An account
     * with name a and type b reads "a (b)".
     */
    private View bindView(int position, View convertView, ViewGroup parent, int layout) {
        View view = convertView != null ? convertView : LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        ContactAccount account = (ContactAccount) accounts.get(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(account.accountName + " (" + account.accountType + ")");
        return view;
    }
}
