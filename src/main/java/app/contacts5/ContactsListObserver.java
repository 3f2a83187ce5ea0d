/*
 * Applies view-model updates to a ContactsListNewDesignFragment, with one observer instance per
 * stream and observerId choosing the stream. onChanged(Object) casts the value and calls the
 * matching overload: 0 handles Integer state codes, 1 ErrorData, 2 ContactsListAction, and any
 * other id an IndexPair of lists. Each handler reads the fragment's binding, adapter, viewModel
 * and filterOptions when a value arrives, so the fragment's views must exist at that point.
 */
package app.contacts5;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.briledor.android.library.components.scrollbar.BriledorScrollBarNewStyle;
import com.briledor.android.library.ui.views.ErrorView;
import com.briledor.android.modules.contacts.ui.list.fragment.ContactsListNewDesignFragment;
import com.briledor.android.modules.contacts.ui.list.fragment.ContactsListViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import app.contacts.ContactLauncher;
import app.favorites.ContactsFilter;
import app.lang.IndexPair;
import app.recycler.BaseAdapter;
import app.ui.ErrorData;
import app.ui.UiUtils;
import kotlin.collections.CollectionsKt;

public final class ContactsListObserver implements Observer {
    /**
     * Fixed at construction; a value whose type does not match the cast for its id throws
     * ClassCastException.
     */
    public final int observerId;
    public final ContactsListNewDesignFragment fragment;

    public ContactsListObserver(ContactsListNewDesignFragment fragment, int observerId) {
        this.observerId = observerId;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {

        // The casts select a private overload at compile time; without them the call would recurse
        // into this method.
        switch(this.observerId) {

            case 0:

                this.onChanged((Integer) value);
                break;
            case 1:

                this.onChanged((ErrorData) value);
                break;
            case 2:

                this.onChanged((ContactsListAction) value);
                break;
            default:
                // Every id other than 0, 1 and 2 ends up here.
                this.onChanged((IndexPair) value);
        }

    }

        private void onChanged(Integer integerObserver) {
            // Uses the same state codes as the list fragment: 44 shows the list, 42 the progress
            // bar and 43 the error view; null or other codes leave visibility unchanged.
            if (integerObserver != null && integerObserver == 44) {
                ((RecyclerView) fragment.binding.o).setVisibility(View.VISIBLE);
                ((BriledorScrollBarNewStyle) fragment.binding.n).setVisibility(View.VISIBLE);
                ((ProgressBar) fragment.binding.q).setVisibility(View.GONE);
                ((ErrorView) fragment.binding.p).setVisibility(View.GONE);
            } else if (integerObserver != null && integerObserver == 42) {
                ((ProgressBar) fragment.binding.q).setVisibility(View.VISIBLE);
                ((RecyclerView) fragment.binding.o).setVisibility(View.GONE);
                ((BriledorScrollBarNewStyle) fragment.binding.n).setVisibility(View.GONE);
                ((ErrorView) fragment.binding.p).setVisibility(View.GONE);
            } else if (integerObserver != null && integerObserver == 43) {
                ((ErrorView) fragment.binding.p).setVisibility(View.VISIBLE);
                ((RecyclerView) fragment.binding.o).setVisibility(View.GONE);
                ((BriledorScrollBarNewStyle) fragment.binding.n).setVisibility(View.GONE);
                ((ProgressBar) fragment.binding.q).setVisibility(View.GONE);
            }
        }

    private void onChanged(ErrorData errorData) {
        ((ErrorView) fragment.binding.p).setErrorData(errorData);
    }

    /**
     * Null or unlisted action types reach the exception at the end.
     */
    private void onChanged(ContactsListAction value) {
        BaseAdapter adapter = fragment.adapter;
        if (value instanceof UpdateContact) {
            adapter.updateItem(((UpdateContact) value).androidContact);
        } else if (value instanceof AskPermissions) {
            String[] permissions = ((AskPermissions) value).permissions;
            // The permission array is copied before the request is made with code 100.
            UiUtils.requestPermissionsIfNeeded(fragment, 100, Arrays.copyOf(permissions, permissions.length));
        } else if (value instanceof ShowErrorDialog) {
            Context context = fragment.requireContext();
            ErrorData error = ((ShowErrorDialog) value).error;
            ContactLauncher.showBasicDialog(context,
                    null,
                    error.resolveText(fragment.requireContext()),
                    null,
                    error.resolveButtonText(fragment.requireContext()),
                    null,
                    null,
                    null,
                    131030);
        } else if (value instanceof ReloadContacts) {
            adapter.notifyDataSetChanged();
        } else {
            throw new NoWhenBranchMatchedException();
        }

    }

    private void onChanged(IndexPair listItem) {
        Object first = listItem.first;
        Object second = listItem.second;
        // Favorites are copied; the second list is the row data passed to calculateDiff.
        List favorites = CollectionsKt.toList((Iterable) first);

        ContactsListViewModel viewModel = fragment.viewModel;
        AdditionalConfig options = fragment.filterOptions;

        // Favorites are hidden when the list is empty or a search filters all of them out.
        boolean showFavorites = (viewModel.searchFilter.length() <= 0 || !((List) listItem.first).isEmpty())
                && !((List) second).isEmpty() ? options.isFavoriteContactsVisible : false;
        ContactsFilter payload = new ContactsFilter(favorites, showFavorites);
        List letters = BaseAdapter.calculateDiff(fragment.adapter, (List) second, payload, options.invalidateList, 4);

        ArrayList scrollLetters = ((BriledorScrollBarNewStyle) fragment.binding.n).letters;
        scrollLetters.clear();
        // The scroll bar's own letters list is refilled in place rather than replaced.
        scrollLetters.addAll((Collection) letters);
    }

    }
