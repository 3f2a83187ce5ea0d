package app.ui.listeners;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Listener pour gérer les actions de l'éditeur de recherche
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    
    public final Context context;
    public final ToolbarSearchView searchBar;
    
    public SearchEditorActionListener(Context context, ToolbarSearchView searchBar) {
        this.context = context;
        this.searchBar = searchBar;
    }
    
    /**
     * Gère l'action du champ de recherche
     * Masque le clavier si l'action est IME_ACTION_SEARCH
     */
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only the search key of the soft keyboard hides it; every other editor action passes
        // through untouched.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            hideKeyboard();
        }
        
        // Returning false leaves the action unconsumed, so its default handling still runs after
        // the keyboard is hidden.
        return false;
    }
    
    /**
     * Masque le clavier virtuel
     */
    private void hideKeyboard() {
        View searchField = (EditText) searchBar.binding.q;
        InputMethodManager inputManager = (InputMethodManager) 
                context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(searchField.getWindowToken(), 0);
    }
}
