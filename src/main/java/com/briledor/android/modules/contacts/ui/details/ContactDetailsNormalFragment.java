/*
 * Builds the contact details screen on a view the base class has already set up, binds its child
 * views into a ContactDetailsNormalBinding and wires its buttons. onViewCreated first picks where
 * to search: the first child of the bottom or end binding's content layout when there is one,
 * otherwise the fragment's own view. It looks up every required child by ID, stores them in the
 * binding, calls the base onViewCreated, and then attaches click listeners and a LiveData observer
 * unless the fragment is embedded. The three view getters read from the binding, so they only work
 * between onViewCreated and onDestroyView.
 */
package com.briledor.android.modules.contacts.ui.details;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.bindings.ContactDetailsNormalBinding;

import app.contacts.details.DetailsObserver;

import com.briledor.android.contacts.R;

import app.contacts.details.ContactDetailsFragment;
import app.contacts.details.ContactDetailsNormalClickListener;

import fragments.FragmentModes;

import menu.LayoutConfig;

import app.contacts.details.ObserverWrapper;

import kotlin.jvm.internal.Intrinsics;

import app.net.tls.ViewUtils;

/**
 * Contact details screen shown inside the main layout.
 */
public final class ContactDetailsNormalFragment extends ContactDetailsFragment {

    /**
     * Returned by getConfig; pairs the contact details layout resource with a fixed number that
     * LayoutConfig interprets.
     */
    public final LayoutConfig layoutConfig =
            new LayoutConfig(R.layout.contacts_app_fragment_contact_details, 2046);
    /**
     * Non-null only from a successful onViewCreated until onDestroyView clears it. The three view getters
     * dereference it and throw NullPointerException outside that window.
     */
    public ContactDetailsNormalBinding binding;

    @Override
    public final void onDestroyView() {
        // The base teardown runs while the binding is still set, and the binding is cleared only
        // afterwards, so any getter the base class calls during teardown still resolves.
        super.onDestroyView();

        this.binding = null;
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        // Prefers bottomBinding, then endBinding; when both are null, parentViewGroup stays null
        // and the lookups below search the fragment's own view.
        ViewGroup parentViewGroup = this.bottomBinding == null ? this.endBinding == null ? null : this.endBinding.contentLayout :
            this.bottomBinding.contentLayout;
        // An empty content layout also yields null here, which likewise falls back to the
        // fragment's view.
        View childView = parentViewGroup == null ? null : parentViewGroup.getChildAt(0);
        View contentView = childView == null ? view : childView;
        // missingId always holds the ID of the lookup being tried, so a null from any lookup falls
        // through the nested checks to the throw with that ID; for example, if the return card is
        // absent, missingId is still contactDetailsReturnCard when the exception is built.
        int missingId = R.id.contactDetailsCancelCard;
        CardView cardView1 = (CardView) ViewUtils.findChildViewById(contentView, R.id.contactDetailsCancelCard);
        if (cardView1 != null) {
            missingId = R.id.contactDetailsCreationButtons;
            LinearLayout linearLayout = (LinearLayout) ViewUtils.findChildViewById(contentView, R.id.contactDetailsCreationButtons);

            if (linearLayout != null) {
                missingId = R.id.contactDetailsReturnCard;
                CardView cardView2 = (CardView) ViewUtils.findChildViewById(contentView, R.id.contactDetailsReturnCard);

                if (cardView2 != null) {
                    missingId = R.id.contactDetailsReturnContainer;
                    FrameLayout frameLayout = (FrameLayout) ViewUtils.findChildViewById(contentView, R.id.contactDetailsReturnContainer);

                    if (frameLayout != null) {
                        missingId = R.id.contactDetailsSaveCard;
                        CardView cardView3 = (CardView) ViewUtils.findChildViewById(contentView, R.id.contactDetailsSaveCard);

                        if (cardView3 != null) {
                            missingId = R.id.detailsContactDetailsRecyclerView;
                            RecyclerView recyclerView = (RecyclerView) ViewUtils.findChildViewById(contentView, R.id.detailsContactDetailsRecyclerView);

                            if (recyclerView != null) {
                                missingId = R.id.editPhotoContactDetailsImageView;
                                ImageView editPhotoImageView = (ImageView) ViewUtils.findChildViewById(contentView, R.id.editPhotoContactDetailsImageView);

                                if (editPhotoImageView != null) {
                                    missingId = R.id.loadingContactDetailsProgressBar;
                                    ProgressBar progressBar = (ProgressBar) ViewUtils.findChildViewById(contentView, R.id.loadingContactDetailsProgressBar);

                                    if (progressBar != null) {
                                        missingId = R.id.photoContactDetailsImageView;
                                        ImageView photoImageView = (ImageView) ViewUtils.findChildViewById(contentView, R.id.photoContactDetailsImageView);

                                        if (photoImageView != null) {
                                            // The search root must be a ConstraintLayout; any
                                            // other root type makes this cast throw
                                            // ClassCastException before the binding is assigned.
                                            ConstraintLayout constraintLayout = (ConstraintLayout) contentView;
                                            // Assigned before super.onViewCreated, so
                                            // getRecyclerView, getEditPhotoView and getPhotoView
                                            // already resolve if the base class calls them during
                                            // that call.
                                            this.binding = new ContactDetailsNormalBinding(cardView1, linearLayout, cardView2, frameLayout, cardView3, recyclerView,
                                                    editPhotoImageView, photoImageView);

                                            super.onViewCreated(view, savedInstanceState);

                                            // In embedded mode the return container is hidden and
                                            // the method returns early, so none of the three cards
                                            // gets a listener and the busy LiveData is not
                                            // observed.
                                            if (FragmentModes.isEmbedded(this)) {
                                                ViewUtils.hideView(this.binding.returnContainer);

                                                return;
                                            }

                                            // All three cards use the same listener class; the
                                            // second argument 0, 1 or 2 tells the instances apart.
                                            this.binding.returnCard.setOnClickListener(new ContactDetailsNormalClickListener(this, 0));

                                            this.binding.cancelCard.setOnClickListener(new ContactDetailsNormalClickListener(this, 1));

                                            this.binding.saveCard.setOnClickListener(new ContactDetailsNormalClickListener(this, 2));

                                            MutableLiveData contactDetailsViewModelReadyLiveData = this.getViewModel().busy;
                                            LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();
                                            DetailsObserver contactDetails = new DetailsObserver(this, 5);
                                            // Observed with the view lifecycle owner from getViewLifecycleOwner, so
                                            // the observer is tied to this view rather than to the
                                            // whole fragment.
                                            contactDetailsViewModelReadyLiveData.observe(viewLifecycleOwner, new ObserverWrapper(contactDetails, 1));

                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup failed; getResourceName turns missingId into a readable name,
        // so the message names the exact view the layout lacks.
        Resources resources = contentView.getResources();
        String resourceName = resources.getResourceName(missingId);

        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final LayoutConfig getConfig() {
        return this.layoutConfig;
    }

    @Override
    public final RecyclerView getRecyclerView() {
        return this.binding.recyclerView;
    }

    @Override
    public final ImageView getEditPhotoView() {
        return this.binding.editPhotoView;
    }

    @Override
    public final ImageView getPhotoView() {
        return this.binding.photoView;
    }
}
