/*
 * Handles clicks in the contact details popup by the which given at construction. A which of 0
 * asks the fragment to confirm deletion, 1 goes back, and any other value opens an editor for the
 * current contact. If the contacts package named in the code is installed and enabled, its own
 * editor action starts with the contact id. Otherwise the system contact editor opens from a
 * lookup URI. With no contact id, neither editor opens.
 */
package app.contacts.details;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.briledor.android.modules.contacts.ui.details.ContactDetailsPopupFragment;

import app.contacts.ContactLauncher;
import app.contacts4.AndroidContact;
import app.ui.UiUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ContactDetailsPopupClickListener implements View.OnClickListener {
    public final ContactDetailsPopupFragment fragment;
    public final int which;

    public ContactDetailsPopupClickListener(ContactDetailsPopupFragment fragment, int which) {
        this.which = which;
        this.fragment = fragment;
    }

    public void onClick(View view) {
        switch (this.which) {
            case 0:
                this.fragment.confirmDelete();
                return;
            case 1:
                this.fragment.requireActivity().onBackPressed();
                return;
            default:
                ContactDetailsPopupFragment popupFragment = this.fragment;

                // The id and the lookup key both come from the view model's current contact, and
                // each stays null when no contact is loaded.
                Long contactID = null;
                AndroidContact contact = (AndroidContact) popupFragment.getViewModel().contact.getValue();
                if (contact != null) {
                    contactID = contact.contactId;
                }

                String lookupKey = null;
                contact = (AndroidContact) popupFragment.getViewModel().contact.getValue();
                if (contact != null) {
                    lookupKey = contact.lookupKey;
                }

                ContactLauncher launcher = UiUtils.permissionHelper;
                Context context = popupFragment.requireContext();

                // Stays false when the package is missing, because NameNotFoundException is
                // swallowed, and also when the package is installed but disabled.
                boolean pm = false;
                try {
                    ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo("com.briledor.android.contacts", 0);
                    Intrinsics.checkNotNullExpressionValue(applicationInfo, "getApplicationInfo(...)");
                    pm = applicationInfo.enabled;
                } catch (PackageManager.NameNotFoundException ignored) {
                }

                if (pm && contactID != null) {
                    // When the popup already runs inside that same package, its activity is
                    // finished before the editor starts.
                    if (Intrinsics.areEqual(popupFragment.requireContext().getPackageName(), "com.briledor.android.contacts")) {
                        popupFragment.requireActivity().finish();
                    }

                    FragmentActivity hostActivity = popupFragment.requireActivity();
                    long longValue = contactID;
                    Intent editorIntent = new Intent("com.briledor.android.contacts.START_CONTACT_EDITOR");
                    editorIntent.putExtra("contactId", longValue);
                    ContactLauncher.startActivityWithTransition(launcher, hostActivity, editorIntent, 4);
                } else if (contactID != null && lookupKey != null) {
                    FragmentActivity hostActivity = popupFragment.requireActivity();
                    Uri uri = ContactsContract.Contacts.getLookupUri(contactID, lookupKey);
                    Intent intent = new Intent("android.intent.action.EDIT");
                    intent.setDataAndType(uri, "vnd.android.cursor.item/contact");
                    // This extra asks the system editor to finish once the save completes.
                    intent.putExtra("finishActivityOnSaveCompleted", true);

                    UiUtils.startActivitySafely(hostActivity, intent);
                }
        }
    }
}
