/*
 * Handles clicks on two kinds of dialog shown by the contact details fragment, with kind choosing
 * the behaviour and every click first dismissing the dialog. Kind 0 is a photo dialog: the
 * positive button forwards to the view model's onPhotoClick, and the neutral button deletes the
 * current contact's stored photo in the background. Any other kind treats a positive click as a
 * request to delete the whole contact through the view model.
 */
package app.contacts.details;

import android.app.Application;
import android.content.DialogInterface;

import androidx.lifecycle.MutableLiveData;

import com.briledor.android.modules.contacts.ui.details.ContactDetailsFragmentViewModel;

import app.contacts3.ContactsRepository;
import app.contacts4.AndroidContact;
import app.contacts4.Photo;
import app.ui.UiUtils;
import contacts.operations.ContactDeleteOperation;

public final class DetailsDialogClickListener implements DialogInterface.OnClickListener {

    public final ContactDetailsFragment fragment;
    public final int kind;

    public DetailsDialogClickListener(ContactDetailsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                dialog.dismiss();
                final ContactDetailsFragmentViewModel contactDetailsFragmentViewModel;

                final ContactsRepository executor;
                final Application app;
                final ContactDetailsCallback callback;

                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        contactDetailsFragmentViewModel = fragment.getViewModel();
                        contactDetailsFragmentViewModel.onPhotoClick();
                        break;
                    case DialogInterface.BUTTON_NEUTRAL:
                        // Supprimer la photo
                        contactDetailsFragmentViewModel = fragment.getViewModel();

                        MutableLiveData contactTarget = contactDetailsFragmentViewModel.contact;
                        // Insertion mode leaves before any check, so a contact still being created
                        // never shows the not-editable dialog or starts a delete.
                        if (contactDetailsFragmentViewModel.mode == EditMode.INSERTION) break;
                        AndroidContact contact = (AndroidContact) contactTarget.getValue();

                        // A null contact skips the writability check and falls through; photoId
                        // then stays null, so nothing further happens.
                        if (contact != null) {
                            if (!contact.hasWritableRawContact()) {
                                contactDetailsFragmentViewModel.showNotEditableDialog();
                                break;
                            }
                        }
                        contact = (AndroidContact) contactTarget.getValue();

                        // Récupérer l'id de la Photo
                        Photo photo = null;
                        if (contact != null) {
                            photo = contact.photo;
                        }
                        // Only a positive photo id starts a delete: with no contact, no photo, a
                        // null id or an id of 0, the click ends after the dismiss.
                        final Long photoId = photo != null ? photo.id : null;

                        // Supprimer la photo
                        if ((photoId != null) && (photoId > 0)) {
                            // The view model's loading state is updated before the background work
                            // starts, and the callback built with kind 4 is passed alongside a
                            // ContactDeleteOperation made from the view model's repository, its
                            // application and the photo id.
                            UiUtils.launchInScope(contactDetailsFragmentViewModel.loadingState, 1057);
                            executor = contactDetailsFragmentViewModel.executor;
                            app = contactDetailsFragmentViewModel.getApp();
                            final long id = photoId;
                            callback = new ContactDetailsCallback(contactDetailsFragmentViewModel, 4);
                            ContactsRepository.launchInBackground(callback, new ContactDeleteOperation(executor, app, id));
                        }
                        break;
                }

                break;
            // Negative and neutral buttons here only dismiss; deletion needs BUTTON_POSITIVE.
            default:
                dialog.dismiss();
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    fragment.getViewModel().deleteContact();
                }
        }
    }
}
