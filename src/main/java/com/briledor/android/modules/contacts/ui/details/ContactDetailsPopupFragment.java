/*
 * Shows contact details in a popup layout that it inflates itself, with delete, return and edit
 * cards. onCreate sets the editableFields argument to false before the base class starts.
 * onCreateView inflates the layout, checks that every required view exists and stores a subset of
 * them in a ContactDetailsPopupBinding. onViewCreated then registers view IDs with a
 * HighlightFixer, applies it, and attaches click listeners to the three cards. The binding lives
 * from onCreateView until onDestroyView, and the two photo getters return null.
 */
package com.briledor.android.modules.contacts.ui.details;

import android.content.res.Resources;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.briledor.android.contacts.R;

import app.contacts.details.ContactDetailsFragment;
import app.contacts.details.ContactDetailsPopupClickListener;

import device.ViewStateAnimation;

import focus.HighlightFixer;
import focus.HighlightFixers;

import fragments.FragmentModes;

import menu.LayoutConfig;

import popup.ContactDetailsPopupBinding;

import kotlin.jvm.internal.Intrinsics;

import app.net.tls.ViewUtils;

/**
 * Contact details shown as a popup, with edit and delete buttons.
 */
public final class ContactDetailsPopupFragment extends ContactDetailsFragment {

    /**
     * Returned by getConfig; names the same popup layout that onCreateView inflates, paired with a
     * fixed number that LayoutConfig interprets.
     */
    public final LayoutConfig config = new LayoutConfig(R.layout.contacts_app_fragment_contact_details_popup, 4094);
    /**
     * Set in onCreateView and cleared in onDestroyView. The onViewCreated wiring and getRecyclerView
     * dereference it, so they throw while it is null.
     */
    public ContactDetailsPopupBinding binding;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        Bundle arguments = this.getArguments();
        // Falls back to a new Bundle when getArguments() is null.
        this.setArguments(arguments == null ? new Bundle() : arguments);

        BaseBundle bundle = this.getArguments();

        // The popup never lets the user edit the fields.
        if (bundle != null) {
            // Written before super.onCreate runs, so the flag is already present when the base class
            // starts. Nothing is stored when getArguments() is null.
            bundle.putBoolean("editableFields", false);
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup viewGroup, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself; attaching it here as well would give the view a parent twice.
        View view = inflater.inflate(R.layout.contacts_app_fragment_contact_details_popup, viewGroup, false);

        // Same missingId pattern as a chain of guards: each step first sets missingId to the ID it
        // is about to look up, so a failure anywhere ends at the throw naming that view; for
        // example, a missing edit button label leaves missingId at
        // launcher_contact_details_activity_edit_button_label.
        int missingId = R.id.detailsContactDetailsRecyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewUtils.findChildViewById(view, R.id.detailsContactDetailsRecyclerView);

        if (recyclerView != null) {
            missingId = R.id.launcher_contact_details_activity_contact_card;
            CardView cardView1 = (CardView) ViewUtils.findChildViewById(view, R.id.launcher_contact_details_activity_contact_card);

            if (cardView1 != null) {
                missingId = R.id.launcher_contact_details_activity_delete_button_card;
                CardView cardView2 = (CardView) ViewUtils.findChildViewById(view, R.id.launcher_contact_details_activity_delete_button_card);

                if (cardView2 != null) {
                    missingId = R.id.launcher_contact_details_activity_delete_button_icon;
                    ImageView imageView = (ImageView) ViewUtils.findChildViewById(view, R.id.launcher_contact_details_activity_delete_button_icon);

                    if (imageView != null) {
                        missingId = R.id.launcher_contact_details_activity_delete_button_label;
                        TextView textView = (TextView) ViewUtils.findChildViewById(view, R.id.launcher_contact_details_activity_delete_button_label);

                        if (textView != null) {
                            missingId = R.id.launcher_contact_details_activity_edit_button_card;
                            CardView cardView3 = (CardView) ViewUtils.findChildViewById(view, R.id.launcher_contact_details_activity_edit_button_card);

                            if (cardView3 != null) {
                                missingId = R.id.launcher_contact_details_activity_edit_button_icon;
                                ImageView imageView1 = (ImageView) ViewUtils.findChildViewById(view, R.id.launcher_contact_details_activity_edit_button_icon);

                                if (imageView1 != null) {
                                    missingId = R.id.launcher_contact_details_activity_edit_button_label;
                                    TextView textView1 = (TextView) ViewUtils.findChildViewById(view, R.id.launcher_contact_details_activity_edit_button_label);

                                    if (textView1 != null) {
                                        missingId = R.id.launcher_contact_details_activity_edition_buttons;
                                        LinearLayout linearLayout = (LinearLayout) ViewUtils.findChildViewById(view, R.id.launcher_contact_details_activity_edition_buttons);

                                        if (linearLayout != null) {
                                            missingId = R.id.launcher_contact_details_activity_return_card;
                                            CardView cardView4 = (CardView) ViewUtils.findChildViewById(view, R.id.launcher_contact_details_activity_return_card);

                                            if (cardView4 != null) {
                                                missingId = R.id.launcher_contact_details_activity_return_card_arrow;
                                                ImageView imageView2 = (ImageView) ViewUtils.findChildViewById(view, R.id.launcher_contact_details_activity_return_card_arrow);

                                                if (imageView2 != null) {
                                                    missingId = R.id.launcher_contact_details_activity_return_card_text;
                                                    TextView textView2 = (TextView) ViewUtils.findChildViewById(view, R.id.launcher_contact_details_activity_return_card_text);

                                                    if (textView2 != null) {
                                                        missingId = R.id.loadingContactDetailsProgressBar;
                                                        ProgressBar progressBar = (ProgressBar) ViewUtils.findChildViewById(view, R.id.loadingContactDetailsProgressBar);

                                                        if (progressBar != null) {
                                                            // The inflated root must be a ConstraintLayout;
                                                            // otherwise this cast throws ClassCastException and
                                                            // no binding is created.
                                                            ConstraintLayout constraintLayout = (ConstraintLayout) view;

                                                            // Only six of the views are stored. The icons,
                                                            // labels, arrow, text and progress bar are just
                                                            // checked for presence, yet the layout must still
                                                            // contain them or inflation ends in the throw below.
                                                            this.binding = new ContactDetailsPopupBinding();

                                                            this.binding.recyclerView = recyclerView;
                                                            this.binding.contactCard = cardView1;
                                                            this.binding.deleteButtonCard = cardView2;
                                                            this.binding.editButtonCard = cardView3;

                                                            this.binding.editionButtons = linearLayout;
                                                            this.binding.returnCard = cardView4;

                                                            // Returns the root, which the framework then passes
                                                            // to onViewCreated and exposes through getView().
                                                            return constraintLayout;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup failed; getResourceName turns missingId into a readable name
        // for the exception message.
        Resources resources = view.getResources();
        String resourceName = resources.getResourceName(missingId);

        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        // The base teardown runs while the binding is still set; clearing it afterwards releases
        // the references to the destroyed views.
        super.onDestroyView();

        this.binding = null;
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        super.onViewCreated(view, savedInstanceState);

        // getView() returns the root produced by onCreateView, so the ViewGroup cast below holds;
        // the explicit check turns a null into a NullPointerException with a clear message instead
        // of a failure inside HighlightFixer.
        View rootView = this.getView();

        if (rootView == null) {
            throw new NullPointerException("fragment.getView() == null");
        }

        // Every ID, the defaultFlags value and the animation are set on the fixer before
        // HighlightFixers.apply receives it at the end of this setup.
        HighlightFixer highlightFixer = new HighlightFixer(this, (ViewGroup) rootView);
        highlightFixer.add(1056, R.id.detailsContactDetailsRecyclerView);
        highlightFixer.add(1057, R.id.loadingContactDetailsProgressBar);
        highlightFixer.defaultFlags = 1057;
        highlightFixer.animation = ViewStateAnimation.DEFAULT;

        // Bound views are registered by reading their IDs at runtime from the binding rather than
        // through R.id constants.
        CardView cardView2 = (CardView) this.binding.returnCard;
        highlightFixer.add(1056, cardView2.getId());

        LinearLayout linearLayout = (LinearLayout) this.binding.editionButtons;
        highlightFixer.add(1056, linearLayout.getId());

        CardView cardView1 = (CardView) this.binding.contactCard;
        highlightFixer.add(1056, cardView1.getId());

        // Embedded mode also registers the two photo view IDs, which onCreateView never checks
        // for.
        if (FragmentModes.isEmbedded(this)) {
            highlightFixer.add(1056, R.id.photoContactDetailsImageView);
            highlightFixer.add(1056, R.id.editPhotoContactDetailsImageView);
        }

        HighlightFixers.apply(highlightFixer);

        // Listeners are attached after the fixer has been applied; each card gets its own
        // ContactDetailsPopupClickListener, and the second argument 0, 1 or 2 tells the instances
        // apart.
        CardView cardView11 = (CardView) this.binding.deleteButtonCard;
        cardView11.setOnClickListener(new ContactDetailsPopupClickListener(this, 0));
        CardView cardView12 = (CardView) this.binding.returnCard;
        cardView12.setOnClickListener(new ContactDetailsPopupClickListener(this, 1));
        CardView cardView13 = (CardView) this.binding.editButtonCard;
        cardView13.setOnClickListener(new ContactDetailsPopupClickListener(this, 2));
    }

    @Override
    public final LayoutConfig getConfig() {
        return this.config;
    }

    @Override
    public final RecyclerView getRecyclerView() {
        return (RecyclerView) this.binding.recyclerView;
    }

    @Override
    public final ImageView getEditPhotoView() {
        // The popup binding holds no photo views, so both photo getters return null and any caller
        // of them must accept null.
        return null;
    }

    @Override
    public final ImageView getPhotoView() {
        return null;
    }
}
