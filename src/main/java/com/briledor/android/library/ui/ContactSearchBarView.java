/*
 * A search bar that inflates its layout, looks up five required child views and throws
 * NullPointerException naming the first one it cannot find, then applies XML attributes and wires
 * the click, focus and editor-action listeners. Each edit reaches onTextChanged, which, when a
 * listener is set, normalizes the text, switches the icon on binding.o, stores the text as the
 * contacts view model's search filter and reloads contacts, then relabels and re-icons binding.p.
 * The text watcher and the activity's menu-fragment registration are added in onAttachedToWindow
 * and removed in onDetachedFromWindow, so edits are only observed while the view is attached.
 */
package com.briledor.android.library.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji2.text.w_2;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listeners.ClickDispatcher;

import attrs.SearchBarAttrs;

import base.BaseActivity;
import base.MenuFragmentListener;

import app.contacts.detail.ActionClickListener;

import com.briledor.android.contacts.R;
import com.briledor.android.modules.contacts.ui.list.fragment.ContactsListViewModel;

import app.contacts5.ContactsListFragment;

import listeners.SearchEditorActionListener;
import app.search.SearchListener;

import app.net.tls.StringNormalizer;
import app.net.tls.ViewUtils;

public final class ContactSearchBarView extends ConstraintLayout implements View.OnFocusChangeListener, TextWatcher, MenuFragmentListener {

    public static final int DEFAULT_FLAGS = 0;

    /**
     * onTextChanged casts any non-null listener to ContactsListFragment, so only such fragments
     * may be set here.
     */
    public SearchListener listener;
    /**
     * Records the last value passed to setSearchButtonIcon; it is never read back from the view
     * itself.
     */
    public Integer searchButtonIcon;
    /**
     * Updated both by callers and by onTextChanged, which swaps between the close and add-contact
     * icons as the text changes.
     */
    public Integer additionalButtonIcon;
    public RecyclerView attachedRecyclerView;
    public final w_2 binding;

    public ContactSearchBarView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        LayoutInflater.from(context).inflate(R.layout.common_view_search_bar, this);
        // Tracks the id currently being looked up, advancing after each successful lookup, so the
        // exception at the end can name exactly the view that was missing.
        int viewIdToFind = R.id.buttonsBarrier;
        Barrier buttonsBarrier = (Barrier) ViewUtils.findViewByIdRecursive(this, R.id.buttonsBarrier);
        if (buttonsBarrier != null) {
            viewIdToFind = R.id.dummyFocusSearchBarView;
            View dummyFocusSearchBarView = ViewUtils.findViewByIdRecursive(this, R.id.dummyFocusSearchBarView);
            if (dummyFocusSearchBarView != null) {
                viewIdToFind = R.id.searchBarAdditionalIconButton;
                IconButton searchBarAdditionalIconButton = (IconButton) ViewUtils.findViewByIdRecursive(this, R.id.searchBarAdditionalIconButton);
                if (searchBarAdditionalIconButton != null) {
                    viewIdToFind = R.id.searchBarSearchIconButton;
                    IconButton searchBarSearchIconButton = (IconButton) ViewUtils.findViewByIdRecursive(this, R.id.searchBarSearchIconButton);
                    if (searchBarSearchIconButton != null) {
                        viewIdToFind = R.id.textSearchBarTextView;
                        EditText textSearchBarTextView = (EditText) ViewUtils.findViewByIdRecursive(this, R.id.textSearchBarTextView);
                        if (textSearchBarTextView != null) {
                            // The barrier is only checked for presence; it is not passed into the
                            // binding.
                            this.binding = new w_2(dummyFocusSearchBarView, searchBarAdditionalIconButton, searchBarSearchIconButton, textSearchBarTextView);
                            // Must run after binding is assigned, because setupAttrs reads
                            // binding.p and binding.o.
                            setupAttrs(attributeSet);
                            // Only on non-tablets are both buttons capped to the same maximum
                            // width.
                            if (!context.getResources().getBoolean(R.bool.isTablet)) {
                                searchBarSearchIconButton.setMaxWidth(context.getResources().getDimensionPixelSize(R.dimen.lib_search_bar_buttons_width));
                                searchBarAdditionalIconButton.setMaxWidth(context.getResources().getDimensionPixelSize(R.dimen.lib_search_bar_buttons_width));
                            }
                            setTextForTablet(this, Integer.valueOf(R.string.common_search));
                            setBackgroundColor(context.getColor(R.color.darkPrimaryColor));
                            Resources resources = context.getResources();
                            context.getResources().getBoolean(R.bool.isTablet);
                            int dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.default_padding_x0_5);
                            setPadding(dimensionPixelSize, dimensionPixelSize, dimensionPixelSize, dimensionPixelSize);
                            textSearchBarTextView.setOnFocusChangeListener(this);
                            searchBarSearchIconButton.setOnClickListener(new ActionClickListener(context, 2, this));
                            textSearchBarTextView.setOnEditorActionListener(new SearchEditorActionListener(this));
                            searchBarAdditionalIconButton.setOnClickListener(new ClickDispatcher(2, this));
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null; getResourceName yields the full
        // resource name of that id for the message.
        String viewName = getResources().getResourceName(viewIdToFind);
        throw new NullPointerException("Missing required view with ID: ".concat(viewName));
    }

    /**
     * Static and driven by the isTablet resource, so on phones the label of binding.p is left
     * unchanged.
     */
    public static void setTextForTablet(ContactSearchBarView contactSearchBarView, Integer resId) {
        if (contactSearchBarView.getContext().getResources().getBoolean(R.bool.isTablet)) {
            ((IconButton) contactSearchBarView.binding.p).setLabel(resId, null);
        }
    }

    private CharSequence getNormalizedSearchText() {
        return StringNormalizer.normalize(((EditText) this.binding.q).getText().toString());
    }

    /**
     * Indices into SearchBarAttrs.searchBarAttrs: 5 is the hint, 10 the search-button visibility
     * (default true), 4 the additional-button visibility (default false), then 7, 8, 9, 6 and 1,
     * 2, 3, 0 are the label, colour, size and icon indices for binding.p and binding.o.
     */
    private void setupAttrs(AttributeSet attributeSet) {
        Context context = getContext();
        int[] searchBarAttrs = SearchBarAttrs.searchBarAttrs;
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, searchBarAttrs);
        String string = typedArray.getString(5);
        // The hint is set only when the attribute is present, so the layout's own hint is not
        // replaced with null.
        if (string != null) {
            setSearchHint(string);
        }
        setSearchButtonVisible(typedArray.getBoolean(10, true));
        setAdditionalButtonVisible(typedArray.getBoolean(4, false));
        IconButton iconButton = (IconButton) this.binding.p;
        iconButton.applyAttributes(attributeSet, searchBarAttrs, 7, 8, 9, 6);
        IconButton iconButton2 = (IconButton) this.binding.o;
        iconButton2.applyAttributes(attributeSet, searchBarAttrs, 1, 2, 3, 0);
        // Recycled only after both applyAttributes calls, which each obtain their own TypedArray
        // from the same set.
        typedArray.recycle();
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        ((EditText) this.binding.q).addTextChangedListener(this);
        Context context = getContext();
        // Only a context that is itself a BaseActivity is registered; any other context skips the
        // menu-fragment listener.
        BaseActivity baseActivity = context instanceof BaseActivity ? (BaseActivity) context : null;
        if (baseActivity != null) {
            baseActivity.addMenuFragmentListener(this);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Teardown mirrors onAttachedToWindow so the activity and the text field hold no reference
        // to a detached view.
        Context context = getContext();
        BaseActivity baseActivity = context instanceof BaseActivity ? (BaseActivity) context : null;
        if (baseActivity != null) {
            baseActivity.removeMenuFragmentListener(this);
        }
        ((EditText) this.binding.q).removeTextChangedListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
    }

    /**
     * Example with a listener whose pendingRequestCode is 44: typing "Al" shows the close icon on
     * binding.o, filters contacts by the normalized text, then gives binding.p the check icon and
     * search label. Clearing the text shows the add-contact icon, then the cancel label and close
     * icon. Without a listener no filtering happens, and only binding.p changes.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        Integer closeIcon = R.drawable.ic_close_blue_48dp;
        SearchListener searchListener = this.listener;
        if (searchListener != null) {
            String searchText = StringNormalizer.normalize(String.valueOf(charSequence));
            ContactsListFragment fragment = (ContactsListFragment) searchListener;
            // The icon choice uses the normalized length, while the label choice below uses the
            // raw text length, so the two can differ whenever normalization changes the length.
            if (searchText.length() > 0) {
                setAdditionalButtonIcon(closeIcon);
            } else {
                setAdditionalButtonIcon(R.drawable.ic_add_contact_blue_48dp);
            }
            ContactsListViewModel viewModel = fragment.viewModel;
            viewModel.searchFilter = searchText;
            viewModel.loadContacts();
        }
        w_2 binding = this.binding;
        if (charSequence != null && charSequence.length() != 0) {
            SearchListener currentListener = this.listener;
            if (currentListener == null || ((ContactsListFragment) currentListener).pendingRequestCode == 44) {
                setTextForTablet(this, Integer.valueOf(R.string.common_search));
                IconButton.updateIcon((IconButton) binding.p, R.drawable.ic_check_blue_48dp, null, 2);
                return;
            }
        }
        // Reached for empty text, or for non-empty text while the listener's pendingRequestCode is
        // anything other than 44.
        setTextForTablet(this, R.string.common_cancel);
        IconButton.updateIcon((IconButton) binding.p, closeIcon, null, 2);
    }

    public final Integer getAdditionalButtonIcon() {
        return this.additionalButtonIcon;
    }

    /**
     * Only VISIBLE counts; both INVISIBLE and GONE report false.
     */
    public final boolean getAdditionalButtonVisible() {
        IconButton iconButton = (IconButton) this.binding.o;
        return iconButton.getVisibility() == View.VISIBLE;
    }

    public final RecyclerView getAttachedRecyclerView() {
        return this.attachedRecyclerView;
    }

    public final SearchListener getListener() {
        return this.listener;
    }

    public final Integer getSearchButtonIcon() {
        return this.searchButtonIcon;
    }

    public final boolean getSearchButtonVisible() {
        IconButton iconButton = (IconButton) this.binding.p;
        return iconButton.getVisibility() == View.VISIBLE;
    }

    public final CharSequence getSearchHint() {
        CharSequence text = ((EditText) this.binding.q).getHint();
        return text;
    }

    public final CharSequence getSearchText() {
        return getNormalizedSearchText();
    }

    /**
     * Flag 2 makes updateIcon ignore the drawable, so only resId applies; a null resId keeps the
     * old image but still records null here. The button is then passed to ViewUtils.showView.
     */
    public final void setAdditionalButtonIcon(Integer resId) {
        this.additionalButtonIcon = resId;
        IconButton iconButton = (IconButton) this.binding.o;
        IconButton.updateIcon(iconButton, resId, null, 2);
        ViewUtils.showView((IconButton) this.binding.o);
    }

    /**
     * GONE is used rather than INVISIBLE, so the button also gives up its layout space.
     */
    public final void setAdditionalButtonVisible(boolean visible) {
        ((IconButton) this.binding.o).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void setAttachedRecyclerView(RecyclerView recyclerView) {
        this.attachedRecyclerView = recyclerView;
    }

    public final void setListener(SearchListener searchListener) {
        this.listener = searchListener;
    }

    public final void setSearchButtonIcon(Integer resId) {
        this.searchButtonIcon = resId;
        IconButton iconButton = (IconButton) this.binding.p;
        // A null resId leaves the image unchanged while searchButtonIcon still becomes null.
        IconButton.updateIcon(iconButton, resId, null, 2);
    }

    public final void setSearchButtonVisible(boolean visible) {
        ((IconButton) this.binding.p).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void setSearchHint(CharSequence value) {
        ((EditText) this.binding.q).setHint(value);
    }
}
