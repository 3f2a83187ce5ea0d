/*
 * Refreshes the list options from the global preferences each time the list resumes. It keeps the
 * favorites-visible and ask-permissions values from the previous options and takes the name order
 * and accounts from the preferences. The fourth argument records whether the last-name-first
 * setting differs from the old options. The new options replace the field and go to the view model
 * before super.onResume runs.
 */
package com.briledor.android.modules.contacts.ui.list.fragment;

import app.contacts5.AdditionalConfig;
import app.contacts5.ContactsListFragment;

import app.contacts3.LogTree;

import app.preferences.GlobalPreferences;
import app.preferences.GlobalPreferencesReader;

/**
 * Contacts list that re-reads the global preferences on resume.
 */
public final class ContactsListFragmentWithPreferences extends ContactsListFragment {

    @Override
    public final void onResume() {
        // load preferences
        GlobalPreferences preferences = GlobalPreferencesReader.readGlobalPreferences(requireContext().getContentResolver());

        // change list options on preferences change
        boolean nameOrderChanged = listOptions.isLastNameFirst != preferences.isNameFormattedByLastName;

        AdditionalConfig listOptions = new AdditionalConfig(this.listOptions.isFavoriteContactsVisible,
                preferences.isNameFormattedByLastName,
                preferences.contactAccounts,
                nameOrderChanged, this.listOptions.askPermissions);

        // debug log of the new options
        listOptions.toString();
        LogTree.log(new Object[0]);
        this.listOptions =  listOptions;

        viewModel.updateState(listOptions);

        super.onResume();
    }

}
