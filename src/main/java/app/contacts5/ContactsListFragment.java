/*
 * Shows the device's contacts as a scrollable list with a search bar, a letter scroll bar, a
 * progress indicator and an error view. onCreate builds a ContactsListViewModel and ties it to the
 * fragment lifecycle. onViewCreated looks up the views, wires them together and subscribes to four
 * view-model streams. These streams set which of the list, progress and error views is visible,
 * the error text, one-off actions such as permission requests and dialogs, and the list rows with
 * their scroll-bar letters. createLabel supplies each row's scroll-bar label, and onResume picks a
 * two- or three-letter scroll bar from the keypad height.
 */
package app.contacts5;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.p0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briledor.android.contacts.R;
import com.briledor.android.library.components.scrollbar.BriledorScrollBar;
import com.briledor.android.library.ui.ContactSearchBarView;
import com.briledor.android.library.ui.IconButton;
import com.briledor.android.library.ui.views.ErrorView;
import com.briledor.android.modules.contacts.ui.list.fragment.ContactsListViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;

import app.contacts.ContactLauncher;
import app.contacts.details.DividerItemDecoration;
import app.contacts2.ContactLineItemView;
import app.contacts2.FavoriteContactsLineView;
import app.contacts2.FavoriteContactsListener;
import app.contacts4.AndroidContact;
import app.contacts4.NameItem;
import app.favorites.ContactsFilter;
import e.HostActivity;
import app.net.tls.StringNormalizer;
import app.net.tls.ViewUtils;
import app.lang.IndexPair;
import app.recycler.BaseAdapter;
import app.screen.ScreenUtils;
import app.search.SearchListener;
import app.text.CharSequenceUtils;
import app.ui.ErrorData;
import app.ui.UiUtils;
import app.widgets.LabelProvider;
import app.widgets.ScrollBarConfiguration;
import app.widgets.ScrollItem;
import kotlin.collections.CollectionsKt;
import menu.LayoutConfig;
import menu.BriledorMenuFragment;
import retry.ErrorRetryListener;

/**
 * Acts as listener for the search bar and the scroll bar, handles favorite clicks, and passes
 * itself to its own adapter.
 */
public class ContactsListFragment extends BriledorMenuFragment implements SearchListener, FavoriteContactsListener, LabelProvider {

    /**
     * Holds the looked-up views from onViewCreated until onDestroyView; it is null outside that
     * span, so every use assumes a view exists.
     */
    public p0_2 binding;
    public ContactsListViewModel viewModel;
    /**
     * Starts at 42 and is overwritten with each non-null value from viewModel.errorCode.
     */
    public int pendingRequestCode = 42;

    /**
     * Returned unchanged by getConfig, pairing the fragment's layout resource with a second value.
     */
    public final LayoutConfig adapterConfig = new LayoutConfig(R.layout.contacts_module_fragment_contacts_list, 4094);

    /**
     * Shared options: handed to the view model in onCreate, then read for favorites visibility,
     * list invalidation and name order.
     */
    public AdditionalConfig listOptions = new AdditionalConfig();

    /**
     * One adapter lives as long as the fragment; onViewCreated attaches it to each new
     * RecyclerView and onDestroyView detaches it.
     */
    public final BaseAdapter contactsAdapter =
            new BaseAdapter(ContactLineItemView.class, FavoriteContactsLineView.class, new ContactActionListener(this), this, 32);

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built directly with new from the Application, so each fragment creation gets its own
        // view model instance.
        viewModel = new ContactsListViewModel(requireActivity().getApplication());
        // Options are handed over before the view model is registered as a lifecycle observer.
        viewModel.updateState(listOptions);
        getLifecycle().addObserver(viewModel);
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unregisters the observer added in onCreate, so the view model stops receiving this
        // fragment's lifecycle events.
        getLifecycle().removeObserver(viewModel);
    }

    @Override
    public final void onDestroyView() {
        ((RecyclerView) binding.p).setAdapter(null);
        // The adapter is detached first because the same adapter is reused for the next view;
        // clearing binding afterwards keeps no views past onDestroyView.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Blocked permissions are saved only when an activity is attached; the view model gets the
        // result in every case.
        HostActivity activity = (HostActivity) getActivity();
        if (activity != null) {
            UiUtils.saveBlockedPermissions(activity, permissions, grantResults);
        }
        viewModel.onPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        Boolean isLandscapeMode = null;
        Boolean isPortraitMode;
        Rect r;

        HostActivity activity = (HostActivity) getActivity();
        if ((activity) != null) {
            View v = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            r = new Rect();
            v.getWindowVisibleDisplayFrame(r);
            int screenHeight = v.getRootView().getHeight();
            // The threshold is the navigation bar height plus 15 percent, truncated by integer
            // division: for a 63 px bar it is 63 + 945 / 100 = 72; with no bar it stays 0.
            int navigationBarHeight = 0;
            if (ScreenUtils.getNavigationBarHeight(activity.getResources()) > 0) {
                navigationBarHeight = ScreenUtils.getNavigationBarHeight(activity.getResources());
                navigationBarHeight += ScreenUtils.getNavigationBarHeight(activity.getResources()) * 15 / 100;
            }

            // r.bottom is the position above soft keypad or device button.
            // if keypad is shown, the r.bottom is smaller than that before.
            int keypadHeight = screenHeight - r.bottom;
            // 0.15 ratio is perhaps enough to determine keypad height.
            isPortraitMode = keypadHeight == 0 || keypadHeight <= navigationBarHeight;
        } else {
            // Without an activity both flags stay null, and onResume changes nothing.
            isPortraitMode = null;
        }

        // The same measurement is repeated; with an activity attached exactly one of the two flags
        // is true, since a keypad height of 0 never exceeds the threshold.
        activity = (HostActivity) getActivity();
        if ((activity) != null) {
            View v = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            r = new Rect();
            v.getWindowVisibleDisplayFrame(r);
            int screenHeight = v.getRootView().getHeight();
            int navigationBarHeight = 0;
            if (ScreenUtils.getNavigationBarHeight(activity.getResources()) > 0) {
                navigationBarHeight = ScreenUtils.getNavigationBarHeight(activity.getResources());
                navigationBarHeight += ScreenUtils.getNavigationBarHeight(activity.getResources()) * 15 / 100;
            }

            // r.bottom is the position above soft keypad or device button.
            // if keypad is shown, the r.bottom is smaller than that before.
            int keypadHeight = screenHeight - r.bottom;
            // 0.15 ratio is perhaps enough to determine keypad height.
            isLandscapeMode = keypadHeight > navigationBarHeight;
        }

        //hide Keyboard
        if (isPortraitMode != null && isPortraitMode) {
            // When the keypad is no taller than the threshold, only THREE_LETTERS is narrowed to
            // TWO_LETTERS; any other configuration is kept.
            if (((BriledorScrollBar) binding.o).getConfiguration() == ScrollBarConfiguration.THREE_LETTERS) {
                ((BriledorScrollBar) binding.o).setConfiguration(ScrollBarConfiguration.TWO_LETTERS);
                // Returning right after narrowing ends onResume, so the widening check below does
                // not run in this pass.
                return;
            }
        }

        //show keyboard
        if (isLandscapeMode != null && isLandscapeMode) {
            // Only TWO_LETTERS is widened: with a 72 px threshold, a keypad height of 300 switches
            // TWO_LETTERS to THREE_LETTERS, and other configurations are left alone.
            if (((BriledorScrollBar) binding.o).getConfiguration() == ScrollBarConfiguration.TWO_LETTERS) {
                ((BriledorScrollBar) binding.o).setConfiguration(ScrollBarConfiguration.THREE_LETTERS);
            }
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each lookup records its id so that the first missing view can be reported.
        int missingId = R.id.contactsMainBriledorScrollBar;
        BriledorScrollBar scrollBar = (BriledorScrollBar) ViewUtils.findChildViewById(view,
                R.id.contactsMainBriledorScrollBar);
        if (scrollBar != null) {
            missingId = R.id.contactsMainRecyclerView;
            RecyclerView briledorRecyclerView = (RecyclerView) ViewUtils.findChildViewById(view,
                    R.id.contactsMainRecyclerView);
            if (briledorRecyclerView != null) {
                missingId = R.id.errorContactsMainErrorView;
                ErrorView errorView = (ErrorView) ViewUtils.findChildViewById(view,
                        R.id.errorContactsMainErrorView);
                if (errorView != null) {
                    missingId = R.id.progressContactsMainProgressBar;
                    ProgressBar progressBar = (ProgressBar) ViewUtils.findChildViewById(view,
                            R.id.progressContactsMainProgressBar);
                    if (progressBar != null) {
                        missingId = R.id.rootLayout;
                        // The root layout is only checked for presence; it is not stored in the
                        // binding.
                        if ((ConstraintLayout) ViewUtils.findChildViewById(view, R.id.rootLayout) != null) {
                            missingId = R.id.searchMainContactsContactSearchBarView;
                            ContactSearchBarView searchBar = (ContactSearchBarView) ViewUtils.findChildViewById(view,
                                    R.id.searchMainContactsContactSearchBarView);
                            if (searchBar != null) {
                                FrameLayout rootView = (FrameLayout) view;
                                // The binding is built before any observer is registered, because
                                // every observer below reads its views through it.
                                binding = new p0_2(scrollBar, briledorRecyclerView, errorView, progressBar, searchBar, 3);
                                boolean isPhone = true;

                                briledorRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                                ((RecyclerView) binding.p).addItemDecoration(new DividerItemDecoration(getContext(), false));
                                ((RecyclerView) binding.p).setAdapter(contactsAdapter);

                                ((ContactSearchBarView) binding.s).setListener(this);
                                ((ContactSearchBarView) binding.s).setAttachedRecyclerView((RecyclerView) binding.p);
                                ((ContactSearchBarView) binding.s).setAdditionalButtonIcon(R.drawable.ic_add_contact_blue_48dp);

                                // The additional button only shows its text on tablets.
                                ContactSearchBarView searchBarView = (ContactSearchBarView) binding.s;
                                Integer buttonText = R.string.contacts_add_contact_button_text;
                                Context searchBarContext = searchBarView.getContext();
                                if (searchBarContext.getResources().getBoolean(R.bool.isTablet)) {
                                    ((IconButton) searchBarView.binding.o).setLabel(buttonText, null);
                                }

                                // isPhone stays true when no context is attached, so the phone
                                // setup below runs in that case.
                                if (getContext() != null) {
                                    Context context = getContext();
                                    isPhone = !context.getResources().getBoolean(R.bool.isTablet);
                                }

                                // Phones hide the search button and use the common search string
                                // as the hint.
                                if (isPhone) {
                                    ((ContactSearchBarView) binding.s).setSearchButtonVisible(false);
                                    final String searchHint = requireContext().getResources().getString(R.string.common_search);
                                    ((ContactSearchBarView) binding.s).setSearchHint(searchHint);
                                }

                                ((BriledorScrollBar) binding.o).setListener(this);
                                BriledorScrollBar briledorScrollBar = (BriledorScrollBar) binding.o;
                                // The scroll bar is given the RecyclerView, and its own
                                // scrollListener is registered on that view, which links the
                                // scroll bar to the list.
                                briledorScrollBar.recyclerView = (RecyclerView) binding.p;
                                briledorScrollBar.recyclerView.addOnScrollListener(briledorScrollBar.scrollListener);

                                ((ErrorView) binding.q).setOnErrorViewClickListener(new ErrorRetryListener(6, this, viewModel));

                                // Observers are bound to the view lifecycle, so they stop when the
                                // view is destroyed and are added again each time onViewCreated
                                // runs.
                                viewModel.errorCode.observe(getViewLifecycleOwner(), integerObserver -> {
                                    Integer state = (Integer) integerObserver;
                                    // Every non-null code is stored, including codes other than
                                    // 42, 43 and 44 that leave visibility unchanged; a null code
                                    // changes nothing.
                                    if (state != null) pendingRequestCode = state;
                                    // 44 shows the list and scroll bar, 42 shows only the progress
                                    // bar, and 43 shows only the error view; each branch hides the
                                    // other views, so one state is visible at a time.
                                    if (state != null && state == 44) {
                                        ((RecyclerView) binding.p).setVisibility(View.VISIBLE);
                                        ((BriledorScrollBar) binding.o).setVisibility(View.VISIBLE);
                                        ((ProgressBar) binding.r).setVisibility(View.GONE);
                                        ((ErrorView) binding.q).setVisibility(View.GONE);
                                    } else if (state != null && state == 42) {
                                        ((ProgressBar) binding.r).setVisibility(View.VISIBLE);
                                        ((RecyclerView) binding.p).setVisibility(View.GONE);
                                        ((BriledorScrollBar) binding.o).setVisibility(View.GONE);
                                        ((ErrorView) binding.q).setVisibility(View.GONE);
                                    } else if (state != null && state == 43) {
                                        ((ErrorView) binding.q).setVisibility(View.VISIBLE);
                                        ((RecyclerView) binding.p).setVisibility(View.GONE);
                                        ((BriledorScrollBar) binding.o).setVisibility(View.GONE);
                                        ((ProgressBar) binding.r).setVisibility(View.GONE);
                                    }
                                });

                                viewModel.dialogState.observe(getViewLifecycleOwner(), errorData -> {
                                    ((ErrorView) binding.q).setErrorData((ErrorData) errorData);
                                });

                                viewModel.popupMessage.observe(getViewLifecycleOwner(), state -> {
                                    // A null action matches no branch and reaches the exception,
                                    // as does any ContactsListAction subtype not listed here.
                                    ContactsListAction value = (ContactsListAction) state;
                                    if (value instanceof UpdateContact) {
                                        contactsAdapter.updateItem(((UpdateContact) value).androidContact);
                                    } else if (value instanceof AskPermissions) {
                                        String[] permissions = ((AskPermissions) value).permissions;
                                        // The permissions are copied into a new array before the
                                        // request is made with code 100.
                                        UiUtils.requestPermissionsIfNeeded(ContactsListFragment.this, 100, Arrays.copyOf(permissions, permissions.length));
                                    } else if (value instanceof ShowErrorDialog) {
                                        ErrorData error = ((ShowErrorDialog) value).error;
                                        // The dialog text and button text are both resolved from
                                        // the ErrorData with the current context.
                                        ContactLauncher.showBasicDialog(requireContext(),
                                                null,
                                                error.resolveText(requireContext()),
                                                null,
                                                error.resolveButtonText(requireContext()),
                                                null,
                                                null,
                                                null,
                                                131030);
                                    } else if (value instanceof ReloadContacts) {
                                        // ReloadContacts redraws every row without computing a
                                        // diff.
                                        contactsAdapter.notifyDataSetChanged();
                                    } else {
                                        throw new NoWhenBranchMatchedException();
                                    }
                                });

                                // Each new list pair is applied through updateListAndChars with
                                // the current listOptions.
                                viewModel.loadingState.observe(getViewLifecycleOwner(),
                                        state -> updateListAndChars((IndexPair) state, this.listOptions));
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above fails; the message carries the resource name of the id
        // held in missingId.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Uses the pair's first list as the favorites payload and its second list as the adapter rows,
     * then refreshes the scroll-bar letters.
     */
    private void updateListAndChars(IndexPair currentList, AdditionalConfig newListOptions) {
        // toList takes a copy, so the payload keeps its contents even if the source list changes
        // later.
        List favorites = CollectionsKt.toList((Iterable) currentList.first);
        // Favorites are hidden when the list is empty or a search filters all of them out.
        boolean showFavorites = (viewModel.searchFilter.length() <= 0 || !((List) currentList.first).isEmpty())
                && !((List) currentList.second).isEmpty() ? newListOptions.isFavoriteContactsVisible : false;
        // Example: with no search text, no favorites and 20 contacts, the condition holds and
        // isFavoriteContactsVisible decides; with search text "an" and no matching favorites, the
        // result is false.
        ContactsFilter payload = new ContactsFilter(favorites, showFavorites);
        // calculateDiff receives the adapter, the rows, the favorites payload and the
        // invalidateList flag, and the list it returns becomes the scroll-bar letters.
        List letters = BaseAdapter.calculateDiff(contactsAdapter,
                (List) currentList.second,
                payload,
                newListOptions.invalidateList,
                4);

        ArrayList lettersArray = ((BriledorScrollBar) binding.o).letters;
        // The scroll bar's own list is cleared and refilled in place rather than replaced, so the
        // object it holds is kept.
        lettersArray.clear();
        lettersArray.addAll(letters);
    }

        @Override
        public final boolean isHeartEnabled () {
            // The result always equals viewModel.lastNameFirst: it is returned directly when the two
            // differ, and when they match isLastNameFirst holds the same value.
            boolean lastFlag = viewModel.lastNameFirst;
            boolean isFirstLastName = listOptions.isLastNameFirst;
            if (lastFlag != isFirstLastName) {
                return lastFlag;
            } else {
                return isFirstLastName;
            }
        }

        @Override
        public final LayoutConfig getConfig () {
            return adapterConfig;
        }

        @Override
        public final String createLabel (Context context, ScrollItem listItem){
            // The favorites row, a ContactsFilter item, is labeled "Aa"; every other item is cast
            // to AndroidContact, so callers must pass only these two types.
            if (listItem instanceof ContactsFilter) {
                return "Aa";
            } else {
                // When the flag is true the alternative display name is used, otherwise the
                // primary one; a null NameItem or a null name leaves the value empty.
                boolean isFirstLastName = this.isHeartEnabled();
                String value = "";
                if (!isFirstLastName) {
                    NameItem names = ((AndroidContact) listItem).names;
                    if (names != null) {
                        String primaryName = names.getDisplayNamePrimary();
                        if (primaryName != null) {
                            value = primaryName;
                        }
                    }
                } else if (isFirstLastName) {
                    NameItem names = ((AndroidContact) listItem).names;
                    if (names != null) {
                        String alternativeName = names.getDisplayNameAlternative();
                        if (alternativeName != null) {
                            value = alternativeName;
                        }
                    }
                } else {
                    throw new NoWhenBranchMatchedException();
                }

                // Lowercasing with Locale.ROOT avoids locale-specific case rules before the text
                // goes through stripAccents.
                String lowerValue = value.toLowerCase(Locale.ROOT);
                String stripName = StringNormalizer.stripAccents(lowerValue);
                if (!CharSequenceUtils.isEmpty(stripName)) {
                    // Names starting with neither a letter nor a digit are grouped at the end.
                    if (CharSequenceUtils.firstChar(stripName) < 'a' || CharSequenceUtils.firstChar(stripName) > 'z') {
                        char firstChar = CharSequenceUtils.firstChar(stripName);
                        // ':' is the character after '9', so only '0' to '9' pass this check: a
                        // name like "#team" gets "Zzzz", while "3d prints" keeps a label built
                        // from its own text.
                        if ('0' > firstChar || firstChar >= ':') {
                            return "Zzzz";
                        }
                    }
                    return StringNormalizer.stripAccents(stripName);
                } else {
                    // Empty names, including contacts with no name data, are also labeled "Zzzz".
                    return "Zzzz";
                }
            }
        }

        @Override
        public final void onFavoriteClicked(AndroidContact favoriteAndroidContact) {
            Number contactId = favoriteAndroidContact.contactId;
            // Contacts without an id are ignored; otherwise details open, with the last argument
            // true on phones and false on tablets.
            if (contactId != null) {
                long contactIdValue = contactId.longValue();
                ContactLauncher.openContactDetails(requireContext(),
                        contactIdValue,
                        !requireContext().getResources().getBoolean(R.bool.isTablet));
            }

        }

    }
