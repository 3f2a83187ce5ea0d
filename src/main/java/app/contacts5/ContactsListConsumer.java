/*
 * One consumer class serves five fragment observers, with the constructor's type choosing the
 * handler. Type 0 asks for the view model's extra permissions, type 1 switches which of list,
 * scroll bar, progress bar and error view is visible, type 2 shows error data, type 3 runs a
 * ContactsListAction, and any other type refreshes the list from an IndexPair. Every handler
 * except type 3's permission and dialog paths needs fragment.binding to be non-null, and
 * checkNotNull throws otherwise, so these consumers may only run while the fragment's view exists.
 * Each call returns VoidValue.INSTANCE.
 */
package app.contacts5;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import androidx.lifecycle.p0_2;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import app.collections.CollectionUtils;
import app.contacts.ContactLauncher;
import app.lang.IndexPair;
import app.core.VoidValue;
import app.favorites.ContactsFilter;
import app.functions.ValueConsumer;
import app.recycler.BaseAdapter;
import app.ui.ErrorData;
import app.ui.UiUtils;

import com.briledor.android.library.components.scrollbar.BriledorScrollBar;
import com.briledor.android.library.ui.views.ErrorView;
import com.briledor.android.modules.contacts.ui.list.fragment.ContactsListViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public final class ContactsListConsumer implements ValueConsumer {

    /**
     * Values 0 to 3 pick their own branch in accept, and every other value falls to the default
     * list-refresh branch.
     */
    public final int type;
    public final ContactsListFragment fragment;

    public ContactsListConsumer(ContactsListFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final Object accept(Object obj) {
        VoidValue unit = VoidValue.INSTANCE;
        final ContactsListFragment fragment = this.fragment;
        switch (type) {
            case 0: {
                ContactsListViewModel viewModel = fragment.viewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                p0_2 binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                ((ErrorView) binding.q).getErrorId();
                MutableLiveData events = viewModel.popupMessage;
                String[] permissions = ContactsListViewModel.extraPermissions;
                // Hands an AskPermissions action, carrying ContactsListViewModel.extraPermissions,
                // to UiUtils.launchInScope together with the view model's popupMessage.
                UiUtils.launchInScope(events, new AskPermissions(permissions));
                return unit;
            }
            case 1: {
                // 44: list shown, 42: loading, 43: error
                Integer state = (Integer) obj;
                Intrinsics.checkNotNull(state);
                // The state is stored before any branch runs, so an unrecognized value is still
                // recorded but leaves all visibilities unchanged.
                fragment.pendingRequestCode = state;
                if (state.intValue() == 44) {
                    p0_2 binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    ((RecyclerView) binding.p).setVisibility(View.VISIBLE);
                    p0_2 binding1 = fragment.binding;
                    Intrinsics.checkNotNull(binding1);
                    ((BriledorScrollBar) binding1.o).setVisibility(View.VISIBLE);
                    p0_2 binding2 = fragment.binding;
                    Intrinsics.checkNotNull(binding2);
                    ((ProgressBar) binding2.r).setVisibility(View.GONE);
                    p0_2 binding3 = fragment.binding;
                    Intrinsics.checkNotNull(binding3);
                    ((ErrorView) binding3.q).setVisibility(View.GONE);
                    p0_2 binding4 = fragment.binding;
                    Intrinsics.checkNotNull(binding4);
                    ((RecyclerView) binding4.p).requestLayout();
                } else if (state.intValue() == 42) {
                    p0_2 binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    ((ProgressBar) binding.r).setVisibility(View.VISIBLE);
                    p0_2 binding1 = fragment.binding;
                    Intrinsics.checkNotNull(binding1);
                    ((RecyclerView) binding1.p).setVisibility(View.GONE);
                    p0_2 binding2 = fragment.binding;
                    Intrinsics.checkNotNull(binding2);
                    ((BriledorScrollBar) binding2.o).setVisibility(View.GONE);
                    p0_2 binding3 = fragment.binding;
                    Intrinsics.checkNotNull(binding3);
                    ((ErrorView) binding3.q).setVisibility(View.GONE);
                } else if (state.intValue() == 43) {
                    p0_2 binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    ((ErrorView) binding.q).setVisibility(View.VISIBLE);
                    p0_2 binding1 = fragment.binding;
                    Intrinsics.checkNotNull(binding1);
                    ((RecyclerView) binding1.p).setVisibility(View.GONE);
                    p0_2 binding2 = fragment.binding;
                    Intrinsics.checkNotNull(binding2);
                    ((BriledorScrollBar) binding2.o).setVisibility(View.GONE);
                    p0_2 binding3 = fragment.binding;
                    Intrinsics.checkNotNull(binding3);
                    ((ProgressBar) binding3.r).setVisibility(View.GONE);
                }
                return unit;
            }
            case 2: {
                ErrorData errorData = (ErrorData) obj;
                p0_2 binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                ErrorView errorView = (ErrorView) binding.q;
                Intrinsics.checkNotNull(errorData);
                errorView.setErrorData(errorData);
                return unit;
            }
            case 3: {
                // The cast and checkNotNull mean a null or non-action value throws before any
                // branch runs.
                ContactsListAction event = (ContactsListAction) obj;
                Intrinsics.checkNotNull(event);
                if (event instanceof UpdateContact) {
                    // Only the adapter row for this contact is updated, and the whole list is not
                    // rebuilt.
                    fragment.contactsAdapter.updateItem(((UpdateContact) event).androidContact);
                } else if (event instanceof AskPermissions) {
                    String[] permissions = ((AskPermissions) event).permissions;
                    // Passes request code 100 and a copy of the permission array as varargs, so
                    // the action's own array is not handed on.
                    UiUtils.requestPermissionsIfNeeded(fragment, 100, Arrays.copyOf(permissions, permissions.length));
                } else if (event instanceof ShowErrorDialog) {
                    Context context = fragment.requireContext();
                    ErrorData errorData = ((ShowErrorDialog) event).error;
                    // The dialog's message and button text are both resolved from the ErrorData
                    // against the fragment's context.
                    ContactLauncher.showBasicDialog(context, null, errorData.resolveText(fragment.requireContext()), null,
                            errorData.resolveButtonText(fragment.requireContext()), null, null, null, 131030);
                } else if (!(event instanceof ReloadContacts)) {
                    // Any ContactsListAction subtype without a branch here throws, so a new subtype
                    // needs its own branch. ReloadContacts is accepted and ignored.
                    throw new NoWhenBranchMatchedException();
                }
                return unit;
            }
            default: {
                // pair.first is later cast both to Iterable and to List, so it must be a List, and
                // pair.second must be a List too.
                IndexPair pair = (IndexPair) obj;
                Object first = pair.first;
                Object second = pair.second;
                List list = CollectionUtils.toList((Iterable) first);
                ContactsListViewModel viewModel = fragment.viewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // Favorites are shown only if pair.second is non-empty, either the search filter
                // is empty or pair.first is non-empty, and listOptions allows favorites. For
                // example, search "ann", an empty pair.first and three items in pair.second give
                // false.
                boolean favoritesVisible = (viewModel.searchFilter.length() <= 0 || !((List) pair.first).isEmpty())
                        && !((List) second).isEmpty() ? fragment.listOptions.isFavoriteContactsVisible : false;
                ContactsFilter contactsFilter = new ContactsFilter(list, favoritesVisible);
                // The adapter diffs against pair.second using the filter, and
                // listOptions.invalidateList is passed along. The returned items become the scroll
                // bar's letters.
                List items = BaseAdapter.calculateDiff(fragment.contactsAdapter, (List) second, contactsFilter,
                        fragment.listOptions.invalidateList, 4);
                p0_2 binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                ArrayList scrollItems = ((BriledorScrollBar) binding.o).letters;
                // The scroll bar's own letters list is cleared and refilled in place, so it keeps
                // the same ArrayList instance.
                scrollItems.clear();
                scrollItems.addAll((Collection) items);
                return unit;
            }
        }
    }
}
