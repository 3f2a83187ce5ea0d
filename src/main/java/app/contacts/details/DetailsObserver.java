/*
 * Applies values published by the contact details view model to the fragment, with kind choosing
 * what the value is. It may be a message resource to show, an error to toast, a signal to refresh
 * the toolbar title, photo and lock icon, a new list to diff into the recycler adapter, the
 * creation flag that switches button cards, or an action passed to handleEvent. The value is cast
 * without checks, so pairing a kind with the wrong value type throws ClassCastException. Every
 * path returns Unit.INSTANCE.
 */
package app.contacts.details;

import android.view.View;
import android.widget.ImageView;

import com.briledor.android.contacts.R;
import com.briledor.android.library.components.toolbar.BriledorToolbarView;
import com.briledor.android.modules.contacts.ui.details.ContactDetailsNormalFragment;

import toast.ToastUtils;
import app.contacts4.AndroidContact;
import app.contacts4.NameItem;
import app.contacts4.Photo;
import app.messages.FragmentMessages;
import app.recycler.BaseAdapter;
import app.ui.ErrorData;
import kotlin.Unit;
import i2.f;
import t8.l_2;
import app.imageloader.Coil;
import app.imageloader.ImageLoader;

import java.util.ArrayList;

/**
 * React to model publications.
 */
public final class DetailsObserver implements l_2 {
    public final ContactDetailsFragment fragment;
    public final int kind;

    public DetailsObserver(ContactDetailsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Object j(Object value) {
        switch (kind) {
            case 0: {
                // The integer is handed to FragmentMessages.show together with this fragment and
                // the flag true.
                Integer title = (Integer) value;
                FragmentMessages.show(title, fragment, true);
                break;
            }
            case 1: {
                ErrorData errorData = (ErrorData) value;
                // The error text is resolved against the fragment's context; requireContext throws
                // IllegalStateException if the fragment is not attached.
                ToastUtils.show(fragment.requireContext(), errorData.resolveText(fragment.requireContext()), null, 12);
                break;
            }
            case 2: {
                AndroidContact androidContact = (AndroidContact) value;
                // the contact held by the view model is shown, not the published one
                AndroidContact contact = (AndroidContact) fragment.getViewModel().contact.getValue();

                // With no contact in the view model, the toolbar, photo and lock icon keep
                // whatever they showed before.
                if (contact != null) {
                    BriledorToolbarView toolbar = fragment.getToolbarView();
                    if (toolbar != null) {
                        NameItem nameItem = contact.names;
                        // A contact without a names item sets a null title.
                        String displayNamePrimary = nameItem != null ? nameItem.getDisplayNamePrimary() : null;
                        toolbar.setTitle(displayNamePrimary);
                    }
                    ImageView photoView = fragment.getPhotoView();
                    if (photoView != null) {
                        Photo photo = contact.photo;
                        // Photo sources are tried in order uri, then bitmap, then thumbnailUri,
                        // and the first non-null one is loaded; for example, a photo with only a
                        // thumbnailUri reaches the third branch. Each loading branch first sets
                        // padding to zero.
                        if ((photo != null ? photo.uri : null) != null) {
                            photoView.setPadding(0, 0, 0, 0);
                            Object uri = photo != null ? photo.uri : null;
                            ImageLoader imageLoader = Coil.imageLoader(photoView.getContext());
                            f builder = new f(photoView.getContext());
                            builder.c = uri;
                            builder.b(photoView);
                            imageLoader.b(builder.a());
                        } else {
                            if ((photo != null ? photo.bitmap : null) != null) {
                                photoView.setPadding(0, 0, 0, 0);
                                Object bitmap = photo != null ? photo.bitmap : null;
                                ImageLoader imageLoader = Coil.imageLoader(photoView.getContext());
                                f builder = new f(photoView.getContext());
                                builder.c = bitmap;
                                builder.b(photoView);
                                imageLoader.b(builder.a());
                            } else {
                                if ((photo != null ? photo.thumbnailUri : null) != null) {
                                    photoView.setPadding(0, 0, 0, 0);
                                    Object url = photo != null ? photo.thumbnailUri : null;
                                    ImageLoader imageLoader = Coil.imageLoader(photoView.getContext());
                                    f builder = new f(photoView.getContext());
                                    builder.c = url;
                                    builder.b(photoView);
                                    imageLoader.b(builder.a());
                                } else {
                                    // With no photo source, a placeholder icon is shown inset by
                                    // default_padding_x10 on every side; the zero padding set in
                                    // the other branches removes this inset once a real photo
                                    // arrives.
                                    final int padding = fragment.requireContext().getResources().getDimensionPixelSize(R.dimen.default_padding_x10);
                                    photoView.setPadding(padding, padding, padding, padding);
                                    photoView.setImageResource(R.drawable.contacts_app_ic_baseline_account_circle_light_24);
                                }
                            }
                        }
                    }
                    // The lock icon is set only for contacts with no writable raw contact; this
                    // code never sets it back for a writable one.
                    if (!contact.hasWritableRawContact()) {
                        ImageView editPhotoView = fragment.getEditPhotoView();
                        if (editPhotoView != null) editPhotoView.setImageResource(R.drawable.contacts_app_ic_baseline_lock_dark_24);
                    }
                }
                break;
            }
            case 3: {
                ArrayList it = (ArrayList) value;
                // The published list goes to BaseAdapter.calculateDiff with the fragment's own
                // recyclerAdapter.
                BaseAdapter.calculateDiff(fragment.recyclerAdapter, it, null, false, 14);
                break;
            }
            case 5: {
                // The view model's busy flag: a contact being created shows the cancel and save
                // cards, any other screen the return card.
                boolean creating = Boolean.TRUE.equals(value);
                // This cast assumes the fragment is a ContactDetailsNormalFragment. A null or
                // false value counts as not creating, so the return card is shown.
                ContactDetailsNormalFragment normalFragment = (ContactDetailsNormalFragment) fragment;
                normalFragment.binding.creationButtons.setVisibility(creating ? View.VISIBLE : View.GONE);
                normalFragment.binding.returnContainer.setVisibility(creating ? View.GONE : View.VISIBLE);
                break;
            }
            // Any kind other than 0 to 3 and 5 treats the value as a ContactDetailsAction.
            default: {
                // This branch covers kind 4 and every kind above 5.
                ContactDetailsAction it = (ContactDetailsAction) value;
                fragment.handleEvent(it);
            }
        }
        return Unit.INSTANCE;
    }
}
