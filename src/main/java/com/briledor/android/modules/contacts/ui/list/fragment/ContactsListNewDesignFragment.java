/*
 * Shows the contacts list in a RecyclerView, with a custom scroll bar, an error view with retry, a
 * progress indicator and a toolbar carrying a search view and an add-contact item. onCreate
 * creates the view model, gives it the filter options and registers it as a lifecycle observer,
 * which onDestroy removes again. onViewCreated finds the required views, builds the binding,
 * connects the shared adapter and the scroll bar, and observes four view-model LiveData streams.
 * onDestroyView detaches the adapter and drops the binding. The fragment itself handles row,
 * favorite, heart and toolbar callbacks and supplies scroll-bar labels through createLabel.
 */
package com.briledor.android.modules.contacts.ui.list.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.emoji2.text.w_2;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.recycler.BaseAdapter;

import com.briledor.android.contacts.R;
import com.briledor.android.library.components.scrollbar.BriledorScrollBarNewStyle;
import com.briledor.android.library.components.toolbar.BriledorToolbarView;
import com.briledor.android.library.components.toolbar.ToolbarItemView;
import com.briledor.android.library.ui.views.ErrorView;

import app.net.tls.StringNormalizer;
import app.net.tls.ViewUtils;

import app.contacts5.AdditionalConfig;
import app.contacts5.ContactsListObserver;

import app.favorites.ContactsFilter;

import java.util.Locale;

import app.contacts.ContactLauncher;

import app.contacts2.ContactLineItemView;
import app.contacts2.ContactLineListener;
import app.contacts2.FavoriteContactsLineView;
import app.contacts2.FavoriteContactsListener;

import menu.LayoutConfig;
import menu.BriledorMenuFragment;

import app.contacts4.AndroidContact;
import app.contacts4.NameItem;

import retry.ErrorRetryListener;

import app.widgets.LabelProvider;
import app.widgets.ScrollItem;

import app.contacts.details.DividerItemDecoration;

import text.CharSequenceUtils;

import app.ui.listeners.ContactsToolbarListener;
import app.ui.listeners.ToolbarClickListener;
import toolbar.ToolbarItem;
import app.ui.listeners.ToolbarSearchView;

import app.ui.UiUtils;

/**
 * A fragment showing the contacts list with a scroll bar and a search toolbar.
 */
public class ContactsListNewDesignFragment extends BriledorMenuFragment implements ContactLineListener, FavoriteContactsListener, LabelProvider, ContactsToolbarListener
,ToolbarClickListener {

    /**
     * Created in onCreate; it must exist before onViewCreated subscribes to its LiveData and
     * before any row or heart callback.
     */
    public ContactsListViewModel viewModel;
    /**
     * Non-null only between onViewCreated and onDestroyView.
     */
    public w_2 binding;

    /**
     * getConfig returns this object, which names the fragment's layout resource.
     */
    public final LayoutConfig layoutConfig = new LayoutConfig(R.layout.contacts_module_fragment_contacts_list_new_design, 2046);
    /**
     * Default options, handed to the view model in onCreate; isHeartEnabled compares the view
     * model's name order against this object.
     */
    public final AdditionalConfig filterOptions = new AdditionalConfig();

    /**
     * The adapter lives as long as the fragment, while views can be created and destroyed several
     * times; that is why onDestroyView sets the RecyclerView's adapter to null.
     */
    public final BaseAdapter adapter = new BaseAdapter(ContactLineItemView.class, FavoriteContactsLineView.class, this, this, 32);


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Init viewModel
        viewModel = new ContactsListViewModel(requireActivity().getApplication());
        // The view model gets the filter options before it is registered as a lifecycle observer
        // on the next line.
        viewModel.updateState(filterOptions);
        getLifecycle().addObserver(viewModel);
    }

    @Override
    public final void onDestroy() { // todo duplicate with ContactsListFragment ?
        super.onDestroy();
        getLifecycle().removeObserver(viewModel);
    }

    @Override
    public final void onDestroyView() {
        ((RecyclerView) binding.o).setAdapter(null);
        // The binding is cleared only after the adapter has been detached through it; the reverse
        // order would dereference null.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // getActivity can return null once the fragment is detached. In that case the blocked
        // permissions are not saved, but the view model still receives the result.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            UiUtils.saveBlockedPermissions(activity, permissions, grantResults);
        }
        viewModel.onPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // id of the required view being looked up, reported if it is missing
        int missingId = R.id.contactsMainBriledorScrollBar;
        // Before each lookup, missingId is set to the ID being searched, so the exception at the
        // end names the first required view that is absent.
        BriledorScrollBarNewStyle scrollBar = (BriledorScrollBarNewStyle) ViewUtils.findChildViewById(view,
                R.id.contactsMainBriledorScrollBar);
        if (scrollBar != null) {
            missingId = R.id.contactsMainRecyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewUtils.findChildViewById(view,
                    R.id.contactsMainRecyclerView);
            if (recyclerView != null) {
                missingId = R.id.errorContactsMainErrorView;
                ErrorView errorView = (ErrorView) ViewUtils.findChildViewById(view,
                        R.id.errorContactsMainErrorView);
                if (errorView != null) {
                    missingId = R.id.progressContactsMainProgressBar;
                    ProgressBar progressBar = (ProgressBar) ViewUtils.findChildViewById(view,
                            R.id.progressContactsMainProgressBar);
                    if (progressBar != null) {
                        missingId = R.id.rootLayout;
                        if (ViewUtils.findChildViewById(view, R.id.rootLayout) != null) {
                            // The fragment's root view itself must be a FrameLayout.
                            FrameLayout rootLayout = (FrameLayout) view;
                            binding = new w_2(scrollBar, recyclerView, errorView, progressBar);

                            // A vertical LinearLayoutManager that is not reversed, so the first
                            // item sits at the top.
                            recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.VERTICAL, false));

                            ((RecyclerView) binding.o).addItemDecoration(new DividerItemDecoration(getContext(), true));
                            ((RecyclerView) binding.o).setAdapter(adapter);

                            ((BriledorScrollBarNewStyle) binding.n).setListener(this);
                            // The scroll bar keeps a reference to the same RecyclerView and
                            // registers its own scroll listener on it, so it follows the list as
                            // it scrolls.
                            BriledorScrollBarNewStyle scrollBarView = (BriledorScrollBarNewStyle) binding.n;
                            (scrollBarView.recyclerView = (RecyclerView) binding.o).addOnScrollListener(scrollBarView.scrollListener);

                            ((ErrorView) binding.p).setOnErrorViewClickListener(new ErrorRetryListener(6, this));

                            // The observers for errorCode, dialogState, popupMessage and
                            // loadingState are told apart by the index 0 to 3. Binding them to the
                            // view lifecycle owner ends each subscription when the view is
                            // destroyed, while the view model itself lives on.
                            viewModel.errorCode.observe(getViewLifecycleOwner(), new ContactsListObserver(this, 0)); // todo enum
                            viewModel.dialogState.observe(getViewLifecycleOwner(), new ContactsListObserver(this, 1));
                            viewModel.popupMessage.observe(getViewLifecycleOwner(), new ContactsListObserver(this, 2));

                            viewModel.loadingState.observe(getViewLifecycleOwner(), new ContactsListObserver(this, 3));

                            // Without a toolbar view, the search view and the add-contact item are
                            // not installed at all.
                            BriledorToolbarView toolbarView = getToolbarView();
                            if (toolbarView != null) {
                                ToolbarSearchView searchView = new ToolbarSearchView(toolbarView.getContext());
                                searchView.setListener(this);
                                searchView.setLogoSearch(R.drawable.ic_contacts_light_24);
                                toolbarView.setContentView(searchView);
                                toolbarView.setBottomSeparatorVisible(true);
                                // Item id 745 is the value handled in onToolbarItemClick.
                                toolbarView.addItem(new ToolbarItem(745, R.string.contacts_module_new_contact, null, R.drawable.ic_baseline_contact_add_dark_24, null, this, 4010));
                            }
                            return;
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final boolean isHeartEnabled() {
        // The result matches viewModel.lastNameFirst in both branches. createLabel uses the alternative
        // display name when this is true.
        if (viewModel.lastNameFirst != filterOptions.isLastNameFirst) {
            return viewModel.lastNameFirst;
        } else {
            return filterOptions.isLastNameFirst;
        }
    }

    @Override
    public final void onHeartClicked(ContactLineItemView lineView, AndroidContact androidContact) {
        // A heart click on a row passes the contact to the view model's addFavorite.
        viewModel.addFavorite(androidContact);
    }

    @Override
    public final LayoutConfig getConfig() {
        return layoutConfig;
    }

    @Override
    public final void onToolbarItemClick(ToolbarItemView view, ToolbarItem item) {
        // Only id 745 is handled; clicks on any other item are ignored.
        switch (item.id) {
            case 745: // add contact
                ContactLauncher.createContact(requireActivity());
                break;
        }
    }

    @Override
    public final String createLabel(Context context, ScrollItem listItem) {
        // Filter entries always get the fixed label "Aa", whatever name order is set.
        if (listItem instanceof ContactsFilter) {
            return "Aa";
        }

        String text;
        if (!isHeartEnabled()) {
            // Every item that is not a filter must be an AndroidContact, as the cast requires. A
            // null NameItem and a null display name both end up as an empty string.
            NameItem names = ((AndroidContact) listItem).names;
            text = names != null ? names.getDisplayNamePrimary() : "";
            if (text == null) {
                text = "";
            }
        } else {
            NameItem names = ((AndroidContact) listItem).names;
            text = names != null ? names.getDisplayNameAlternative() : "";
            if (text == null) {
                text = "";
            }
        }

        // The name is lowercased with the ROOT locale before it is normalized, so the result does
        // not depend on the device language.
        text = text.toLowerCase(Locale.ROOT);
        text = StringNormalizer.normalize(text);
        // The label is "Zzzz" when the text is empty or its first character is neither a to z nor
        // 0 to 9 (':' is the character right after '9'). For example, "#tag" becomes "Zzzz", while
        // "42 street" passes the check and is normalized once more.
        if (CharSequenceUtils.isEmpty(text) || (CharSequenceUtils.firstChar(text) < 'a' || CharSequenceUtils.firstChar(text) > 'z') && (CharSequenceUtils.firstChar(text) < '0' || CharSequenceUtils.firstChar(text) >= ':')) {
            text = "Zzzz";
        } else {
            text = StringNormalizer.normalize(text);
        }

        return text;
    }

    @Override
    public final void onItemClicked(ContactLineItemView lineView, AndroidContact androidContact) {
        // A contact with no contactId is ignored on click. The third argument is true on phones
        // and false on tablets, based on the isTablet resource.
        Number contactId = androidContact.contactId;
        if (contactId != null) {
            ContactLauncher.openContactDetailsOptional(requireContext(), contactId.longValue(), !requireContext().getResources().getBoolean(R.bool.isTablet), 28);
        }
    }

    @Override
    public final void onFavoriteClicked(AndroidContact favoriteAndroidContact) {
        // A favorite is opened the same way as a list row, and a null contactId is likewise
        // ignored.
        Number contactId = favoriteAndroidContact.contactId;
        if (contactId != null) {
            ContactLauncher.openContactDetailsOptional(requireContext(), contactId.longValue(), !requireContext().getResources().getBoolean(R.bool.isTablet), 28);
        }
    }
}
