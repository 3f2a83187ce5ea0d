/*
 * Toolbar search bar for the contacts list: the constructor inflates its layout and looks up the
 * cancel item, logo image and search field, throwing if any is missing. While attached, each text
 * change is normalised and pushed as the list view model's search filter, followed by a contacts
 * reload. The view is the cancel item's own click listener, so a cancel tap clears the text and
 * hides the keyboard.
 */
package app.ui.listeners;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.briledor.android.contacts.R;
import com.briledor.android.library.components.toolbar.ToolbarItemView;
import com.briledor.android.modules.contacts.ui.list.fragment.ContactsListNewDesignFragment;
import com.briledor.android.modules.contacts.ui.list.fragment.ContactsListViewModel;

import app.net.tls.StringNormalizer;
import app.net.tls.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

import toolbar.ToolbarItem;

public final class ToolbarSearchView extends ConstraintLayout implements ToolbarClickListener,
        TextWatcher, View.OnFocusChangeListener {

    public final androidx.activity.result.c_2 binding;
    public ContactsToolbarListener listener;
    public Integer logoSearch;
    public RecyclerView attachedRecyclerView;

    public ToolbarSearchView(Context context) {
        super(context, null, 0);
        // Inflating with this as root attaches the layout's children to this view, so the lookups
        // below can find them.
        LayoutInflater.from(context).inflate(R.layout.common_view_toolbar_search, this);
        // Identifiant de la vue manquante, utilisé pour le message d'erreur
        int missingId = R.id.cancelToolbarSearchToolbarItemView;
        ToolbarItemView cancelItemView = (ToolbarItemView) ViewUtils.findChildViewById(this,
                R.id.cancelToolbarSearchToolbarItemView);
        if (cancelItemView != null) {
            missingId = R.id.logoToolbarSearchImageView;
            ImageView logoImageView = (ImageView) ViewUtils.findChildViewById(this, R.id.logoToolbarSearchImageView);
            if (logoImageView != null) {
                missingId = R.id.searchToolbarSearchEditText;
                EditText searchEditText = (EditText) ViewUtils.findChildViewById(this,
                        R.id.searchToolbarSearchEditText);
                if (searchEditText != null) {
                    binding = new androidx.activity.result.c_2(cancelItemView, logoImageView, searchEditText, 3);

                    searchEditText.setOnFocusChangeListener(this);

                    // Editor actions go to a SearchEditorActionListener, which hides the keyboard
                    // on the search action.
                    searchEditText.setOnEditorActionListener(new SearchEditorActionListener(context, this));

                    // The cancel item gets this view as its click listener, so a tap on it reaches
                    // onToolbarItemClick.
                    cancelItemView.setItem(new ToolbarItem(99, R.string.common_cancel, null,
                            R.drawable.ic_cancel_dark_24, null, this, 4010));
                    // Returning here skips the throw below, which is reached only when a lookup
                    // returned null.
                    return;
                }
            }
        }
        String resourceName = getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    private CharSequence getNormalizedSearchText() {
        String searchText = ((EditText) binding.q).getText().toString();

        return StringNormalizer.normalize(searchText);
    }

    public final RecyclerView getAttachedRecyclerView() {
        return attachedRecyclerView;
    }
    
    public final ContactsToolbarListener getListener() {
        return listener;
    }
    
    public final Integer getLogoSearch() {
        return logoSearch;
    }
    
    public final CharSequence getSearchText() {
        return getNormalizedSearchText();
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }
    
    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }
    
    @Override
    public final void onToolbarItemClick(ToolbarItemView view, ToolbarItem toolbarItem) {
        // Any item clicked with this listener clears the search; clearing also fires onTextChanged
        // while attached, which reloads contacts with an empty filter.
        Intrinsics.checkNotNullParameter(toolbarItem, "item");

        // Remove searchText
        ((EditText) binding.q).setText("");
        // Hide keyboard
        InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(((EditText) binding.q).getWindowToken(), 0);
    }
    
    @Override
    public final void onAttachedToWindow() {
        // Text is watched only while attached and the watcher is removed at detach, so edits made
        // while detached do not reach the list.
        super.onAttachedToWindow();
        ((EditText) binding.q).addTextChangedListener(this);
    }
    
    @Override
    public final void onDetachedFromWindow() {
        ((EditText) binding.q).removeTextChangedListener(this);
        super.onDetachedFromWindow();
    }
    
    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
    }
    
    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // The listener must be a ContactsListNewDesignFragment, and an unset viewModel throws
        // UninitializedPropertyAccessException; the filter is stored before loadContacts runs.
        ContactsToolbarListener toolbarListener = listener;
        if (toolbarListener != null) {
            String searchText = StringNormalizer.normalize(String.valueOf(charSequence));
            ContactsListNewDesignFragment fragment = (ContactsListNewDesignFragment) toolbarListener;
            Intrinsics.checkNotNullParameter(searchText, "searchText");
            ContactsListViewModel viewModel = fragment.viewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            viewModel.searchFilter = searchText;
            viewModel.loadContacts();
        }

        // Visibility of the binding's toolbar item view follows the raw text, not the normalised
        // one: shown for any non-empty text, set to GONE when empty.
        String text = charSequence != null ? charSequence.toString() : "";
        if (text.length() > 0) {
            ViewUtils.showView((ToolbarItemView) binding.o);
        } else {
            View toolbarItemView = (ToolbarItemView) binding.o;
            // Visibility is only written when it actually changes.
            if (toolbarItemView.getVisibility() != View.GONE) {
                toolbarItemView.setVisibility(View.GONE);
            }
        }
    }
    
    public final void setAttachedRecyclerView(RecyclerView recyclerView) {
        attachedRecyclerView = recyclerView;
    }
    
    public final void setListener(ContactsToolbarListener contactsToolbarListener) {
        listener = contactsToolbarListener;
    }
    
    /**
     * A resource id sets the logo image; null removes the drawable.
     */
    public final void setLogoSearch(Integer logoResId) {
        logoSearch = logoResId;
        if (logoResId != null) {
            ((ImageView) binding.p).setImageResource(logoResId.intValue());
            return;
        }
        ((ImageView) binding.p).setImageDrawable(null);
    }
}
