/*
 * When the keyboard's search key is pressed, asks the input method manager to hide the soft
 * keyboard, using the window token of the search bar's own field rather than the view that fired
 * the action.
 */
package listeners;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.briledor.android.library.ui.ContactSearchBarView;

/**
 * Hides the keyboard when the search bar's field sends the search action.
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final ContactSearchBarView searchBar;

    public SearchEditorActionListener(ContactSearchBarView searchBar) {
        this.searchBar = searchBar;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Other editor actions, such as done or next, do nothing here.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            View searchField = (EditText) searchBar.binding.q;
            InputMethodManager inputManager = (InputMethodManager) searchBar.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flags 0 hides the keyboard whether it was opened implicitly or by the user.
            inputManager.hideSoftInputFromWindow(searchField.getWindowToken(), 0);
        }
        // Returning false lets the editor's default handling of the action run as well.
        return false;
    }
}
