/*
 * Click handler whose behaviour is picked by an integer kind at construction. Kinds 0 and 1 both
 * cast target to a DetailItemView and extra to a ContactFieldItem, then report a field edit to the
 * owning ContactDetailsView. Any other kind casts target to a Context and extra to a
 * ContactSearchBarView. It then toggles the search bar's button between a search state and a
 * cancel state. The button's current label decides which state applies.
 */
package app.contacts.detail;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.emoji2.text.w_2;

import com.briledor.android.contacts.R;
import com.briledor.android.library.ui.ContactSearchBarView;
import com.briledor.android.library.ui.IconButton;
import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Decides which branch of onClick runs; values other than 0 and 1 all take the search bar
     * branch.
     */
    public final int kind;
    /**
     * A DetailItemView for kinds 0 and 1, and a Context for every other kind; the cast in onClick
     * fails if they do not match.
     */
    public final Object target;
    public final Object extra;

    public ActionClickListener(Object  target, int kind, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object extra = this.extra;
        Object target = this.target;
        // kind picks the behaviour: 0 and 1 edit a detail field, anything else drives the search bar
        switch (kind) {
            case 0:
                DetailItemView detailItemView = (DetailItemView) target;
                ContactFieldItem item = (ContactFieldItem) extra;
                // With no listener attached the click is dropped.
                FieldClickListener listener = detailItemView.listener;
                if (listener != null) {
                    ((ContactDetailsView) listener).notifyFieldEdit(detailItemView, item);
                }
                break;
            case 1:
                DetailItemView detailItemView2 = (DetailItemView) target;
                ContactFieldItem contactFieldItem = (ContactFieldItem) extra;
                FieldClickListener listener2 = detailItemView2.listener;
                if (listener2 != null) {
                    ((ContactDetailsView) listener2).notifyFieldEdit(detailItemView2, contactFieldItem);
                }
                break;
            default:
                Context context = (Context) target;
                ContactSearchBarView contactSearchBarView = (ContactSearchBarView) extra;
                // Field p is read as the action IconButton, q as the query EditText and n as the
                // view that regains focus on cancel.
                w_2 binding = contactSearchBarView.binding;
                if (context instanceof Activity) {
                    EditText editText = (EditText) binding.q;
                    // The search label together with a non-empty query turns the button into a
                    // cancel button; an empty query falls through and matches neither check.
                    if (Intrinsics.areEqual(((IconButton) binding.p).getText(), context.getString(R.string.common_search))) {
                        CharSequence text = editText.getText();
                        Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
                        if (text.length() > 0) {
                            InputMethodManager inputMethodManager = (InputMethodManager) ((Activity) context).getSystemService("input_method");
                            View currentFocus = ((Activity) context).getCurrentFocus();
                            // Hides the keyboard using the window token of the focused view, or of
                            // a new View when nothing has focus.
                            inputMethodManager.hideSoftInputFromWindow((currentFocus != null ? currentFocus : new View((Activity) context)).getWindowToken(), 0);
                            // Label and icon change together, so the next click takes the cancel
                            // path below.
                            ContactSearchBarView.setTextForTablet(contactSearchBarView, R.string.common_cancel);
                            IconButton.updateIcon((IconButton) binding.p, R.drawable.ic_close_blue_48dp, null, 2);
                            break;
                        }
                    }
                    // Cancel clears the query and restores the search label and check icon, then
                    // moves focus to field n.
                    if (Intrinsics.areEqual(((IconButton) binding.p).getText(), context.getString(R.string.common_cancel))) {
                        InputMethodManager inputMethodManager = (InputMethodManager) ((Activity) context).getSystemService("input_method");
                        View currentFocus = ((Activity) context).getCurrentFocus();
                        inputMethodManager.hideSoftInputFromWindow((currentFocus != null ? currentFocus : new View((Activity) context)).getWindowToken(), 0);
                        editText.setText("");
                        ContactSearchBarView.setTextForTablet(contactSearchBarView, R.string.common_search);
                        IconButton.updateIcon((IconButton) binding.p, R.drawable.ic_check_blue_48dp, null, 2);
                        ((View) binding.n).requestFocus();
                        break;
                    }
                } else {
                    int i = ContactSearchBarView.DEFAULT_FLAGS;
                    break;
                }
                break;
        }
    }
}
