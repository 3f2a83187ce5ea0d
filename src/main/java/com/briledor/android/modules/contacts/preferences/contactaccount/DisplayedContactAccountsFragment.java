/*
 * Shows the contact accounts in a list and, when the toolbar's validation item is tapped,
 * publishes the checked ones. The view model is obtained through viewModel.getValue() and observed
 * from onCreate, with the fragment's own lifecycle as owner. onViewCreated finds the RecyclerView,
 * possibly inside a toolbar content layout, attaches the adapter and adds the toolbar item.
 * onDestroyView detaches the adapter and drops the binding, and onToolbarItemClick filters the
 * accounts list to those with checked set and launches the result onto selectedAccounts.
 */
package com.briledor.android.modules.contacts.preferences.contactaccount;

import app.ui.listeners.ToolbarClickListener;
import toolbar.ToolbarItem;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.p0_2;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briledor.android.contacts.R;
import com.briledor.android.library.components.toolbar.BriledorToolbarView;
import com.briledor.android.library.components.toolbar.ToolbarItemView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import fragmentbinding.RecyclerBinding;

import accountprefs.FragmentObserver;
import accountprefs.FragmentProducer;
import accountprefs.SelectedAccounts;

import accountmodel.AccountItem;

import contacts.sync.ContactsAccount;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import fragments.MenuBaseFragment;
import menu.LayoutConfig;

import app.bindings.ToolbarBinding;

import app.net.tls.ViewUtils;

import app.recycler.BaseAdapter;
import app.recycler.ItemListener;
import app.recycler.ZeroSizeView;

import app.ui.UiUtils;

public final class DisplayedContactAccountsFragment extends MenuBaseFragment implements ToolbarClickListener, ItemListener {
    /**
     * Non-null only between onViewCreated and onDestroyView.
     */
    public RecyclerBinding binding;

    public final p0_2 viewModel;

    /**
     * Created once with the fragment and kept across view recreations, with this fragment passed
     * as its item listener. onDestroyView unhooks it from the old RecyclerView.
     */
    public final BaseAdapter accountsAdapter;

    public DisplayedContactAccountsFragment() {
        KClass kClass = Reflection.getOrCreateKotlinClass(DisplayedContactAccountsFragmentViewModel.class);
        FragmentProducer factoryProducer = new FragmentProducer(this, 0);
        FragmentProducer extrasProducer = new FragmentProducer(this, 1);
        FragmentProducer storeProducer = new FragmentProducer(this, 2);
        viewModel = new p0_2(kClass, factoryProducer, storeProducer, extrasProducer);
        accountsAdapter = new BaseAdapter(AccountItem.class, ZeroSizeView.class, this, null, 48);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        p0_2 lazyViewModel = viewModel;
        DisplayedContactAccountsFragmentViewModel fragmentViewModel = (DisplayedContactAccountsFragmentViewModel) lazyViewModel.getValue();
        Lifecycle lifecycle = this.getLifecycle();
        // Registering the view model as a lifecycle observer lets it receive this fragment's
        // lifecycle events.
        lifecycle.addObserver(fragmentViewModel);

        ((DisplayedContactAccountsFragmentViewModel) lazyViewModel.getValue()).accounts.observe(this, new FragmentObserver(this, 0));
        ((DisplayedContactAccountsFragmentViewModel) lazyViewModel.getValue()).selectedAccounts.observe(this, new FragmentObserver(this, 1));
    }

    @Override
    public final void onDestroyView() {
        // Assumes onViewCreated has set binding. Clearing the adapter first stops the adapter,
        // which outlives the view, from keeping the destroyed RecyclerView reachable.
        RecyclerBinding binding = this.binding;
        binding.recyclerView.setAdapter(null);
        this.binding = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ToolbarBinding toolbarBinding = bottomBinding;
        ViewGroup group;
        // bottomBinding takes precedence over endBinding. With neither set, group stays null and
        // the view passed in is searched as it is.
        if (toolbarBinding == null && (toolbarBinding = endBinding) == null) {
            group = null;
        } else {
            group = toolbarBinding.contentLayout;
        }

        // The fragment content sits inside the toolbar layout when there is one.
        if (group != null) {
            // If the toolbar layout has no child, the original view is kept.
            View rootView = group.getChildAt(0);
            if (rootView != null) {
                view = rootView;
            }
        }

        RecyclerView recyclerView = (RecyclerView) ViewUtils.findViewByIdRecursive(view, R.id.contactAccountsRecyclerView);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat((view.getResources().getResourceName(R.id.contactAccountsRecyclerView))));
        } else {
            ConstraintLayout root = (ConstraintLayout) view;
            this.binding = new RecyclerBinding(recyclerView);
            BriledorToolbarView toolbarView = getToolbarView();
            if (toolbarView != null) {
                toolbarView.setTitle(R.string.contacts_mod_displayed_contact_accounts_title);
                BriledorToolbarView.configure(toolbarView, 0, 26);
                Integer titleRes = R.string.common_valid;
                Integer drawableResId = R.drawable.contacts_mod_ic_contact_accounts_validation;
                // Passing this as the click target routes taps on the item to onToolbarItemClick.
                toolbarView.addItem(new ToolbarItem(1, titleRes, null, drawableResId, null, this, 4010));
            }

            RecyclerBinding binding = this.binding;
            RecyclerView recycler1 = binding.recyclerView;
            recycler1.setAdapter(accountsAdapter);

            requireContext();

            // LinearLayoutManager defaults to a vertical list.
            recycler1.setLayoutManager(new LinearLayoutManager(requireContext()));
        }
    }

    @Override
    public final LayoutConfig getConfig() {
        return new LayoutConfig(
            R.layout.contacts_mod_fragment_displayed_contact_accounts,
            2046
        );
    }

    @Override
    public final void onToolbarItemClick(ToolbarItemView itemView, ToolbarItem toolbarItem) {
        // The clicked item is not checked, so every toolbar item wired to this fragment triggers
        // the same save.
        DisplayedContactAccountsFragmentViewModel fragmentViewModel = (DisplayedContactAccountsFragmentViewModel) viewModel.getValue();

        ArrayList selected = new ArrayList<>();
        List accountList = (List) fragmentViewModel.accounts.getValue();
        // If accounts has no value yet, selected stays empty and an empty SelectedAccounts is
        // still launched. List order is kept: accounts A checked, B unchecked and C checked give
        // [A, C].
        if (accountList != null) {
            Iterator iterator = accountList.iterator();
            while (iterator.hasNext()) {
                ContactsAccount account = (ContactsAccount) iterator.next();
                if (account.checked) selected.add(account);
            }
        }
        UiUtils.launchInScope(fragmentViewModel.selectedAccounts, new SelectedAccounts(selected));
    }
}
