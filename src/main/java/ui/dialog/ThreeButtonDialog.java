/*
 * Shows a dialog with a toolbar, a scrollable text area, a progress bar and three buttons, all
 * from one inflated layout. onCreate calls bindViews, which looks up each required view, stores
 * them in a ServiceProvider held in views and makes the window fill the screen. onClick turns
 * clicks on the yes, other and no buttons into BUTTON_POSITIVE, BUTTON_NEUTRAL and BUTTON_NEGATIVE
 * calls on clickListener, passing this dialog. show adds tablet-specific window handling, and
 * setTextOrHide is a static helper for filling a TextView.
 */
package ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.bindings.ServiceProvider;

import kotlin.text.StringsKt;

import com.briledor.android.contacts.R;
import com.briledor.android.library.components.toolbar.BriledorToolbarView;
import com.briledor.android.library.ui.dialog.ScrollViewMaxHeight;

import kotlin.jvm.internal.Intrinsics;

import app.net.tls.ViewBindings;

public final class ThreeButtonDialog extends Dialog implements View.OnClickListener {
    public static final int DEFAULT_ID = 0;
    /**
     * Receives this dialog and a DialogInterface button constant; while null, onClick does
     * nothing.
     */
    public DialogInterface.OnClickListener clickListener;
    /**
     * Null until bindViews succeeds; once set, later bindViews calls return at once.
     */
    public ServiceProvider views;

    public ThreeButtonDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Non-blank text wins; otherwise resId is used only when positive, else the view keeps
     * whatever text it had. E.g. text " " with resId 0 leaves the old text, and the view is hidden
     * only if that old text is blank too.
     */
    public static void setTextOrHide(TextView textView, String text, Integer resId) {
        if (text == null || StringsKt.isBlank(text)) {
            if (resId != null && resId.intValue() > 0) {
                textView.setText(resId.intValue());
            }
        } else {
            textView.setText(text);
        }
        CharSequence shownText = textView.getText();
        Intrinsics.checkNotNullExpressionValue(shownText, "getText(...)");
        // Visibility follows the text actually shown, not the arguments: VISIBLE (0), or GONE (8)
        // when StringsKt.isBlank holds for it.
        textView.setVisibility(!StringsKt.isBlank(shownText) ? View.VISIBLE : View.GONE);
    }

    public final void bindViews() {
        if (this.views == null) {
            // Inflated without a parent; it becomes the content view only after every lookup
            // succeeds.
            View inflate = getLayoutInflater().inflate(R.layout.common_basic_dialog2, null, false);
            // missingId always holds the id being looked up, so the exception below can name the missing
            // view.
            int missingId = R.id.contentDialog2ScrollView;
            ScrollViewMaxHeight scrollViewMaxHeight = (ScrollViewMaxHeight) ViewBindings.findChildViewById(inflate, R.id.contentDialog2ScrollView);
            if (scrollViewMaxHeight != null) {
                missingId = R.id.contentDialog2TextView;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.contentDialog2TextView);
                if (textView != null) {
                    missingId = R.id.dialog2BriledorToolbarView;
                    BriledorToolbarView briledorToolbarView = (BriledorToolbarView) ViewBindings.findChildViewById(inflate, R.id.dialog2BriledorToolbarView);
                    if (briledorToolbarView != null) {
                        missingId = R.id.noDialog2Button;
                        Button noButton = (Button) ViewBindings.findChildViewById(inflate, R.id.noDialog2Button);
                        if (noButton != null) {
                            missingId = R.id.otherDialog2Button;
                            Button otherButton = (Button) ViewBindings.findChildViewById(inflate, R.id.otherDialog2Button);
                            if (otherButton != null) {
                                missingId = R.id.progressDialog2ProgressBar;
                                // The progress bar must exist but is not kept in views.
                                if (((ProgressBar) ViewBindings.findChildViewById(inflate, R.id.progressDialog2ProgressBar)) != null) {
                                    // The layout root must be a ConstraintLayout, or this cast
                                    // throws ClassCastException.
                                    ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                    Button yesButton = (Button) ViewBindings.findChildViewById(inflate, R.id.yesDialog2Button);
                                    if (yesButton != null) {
                                        // These fields hold views: the root, scroll view, text,
                                        // toolbar, and the no, other and yes buttons.
                                        ServiceProvider viewsVar = new ServiceProvider();
                                        viewsVar.contextProvider = constraintLayout;
                                        viewsVar.settingsProvider = scrollViewMaxHeight;
                                        viewsVar.storageProvider = textView;
                                        viewsVar.launcherProvider = briledorToolbarView;
                                        viewsVar.executorProvider = noButton;
                                        viewsVar.loggerProvider = otherButton;
                                        viewsVar.cacheProvider = yesButton;
                                        this.views = viewsVar;
                                        setContentView(constraintLayout);
                                        Window window = getWindow();
                                        if (window != null) {
                                            // Both dimensions fill the parent; with no window, the
                                            // views are still bound and the content set.
                                            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                            return;
                                        }
                                        return;
                                    }
                                    missingId = R.id.yesDialog2Button;
                                }
                            }
                        }
                    }
                }
            }
            // Reached when any lookup returns null; the message names the id last stored in
            // missingId.
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
        }
    }

    @Override
    public final void onClick(View view) {
        // A click is ignored without a listener or view; the three id checks are independent, so
        // each view id maps to at most one button constant.
        if (this.clickListener != null && view != null) {
            if (view.getId() == R.id.yesDialog2Button) {
                DialogInterface.OnClickListener onClickListener = this.clickListener;
                if (onClickListener != null) {
                    onClickListener.onClick(this, DialogInterface.BUTTON_POSITIVE);
                }
            }
            if (view.getId() == R.id.otherDialog2Button) {
                DialogInterface.OnClickListener onClickListener2 = this.clickListener;
                if (onClickListener2 != null) {
                    onClickListener2.onClick(this, DialogInterface.BUTTON_NEUTRAL);
                }
            }
            if (view.getId() == R.id.noDialog2Button) {
                DialogInterface.OnClickListener onClickListener3 = this.clickListener;
                if (onClickListener3 != null) {
                    onClickListener3.onClick(this, DialogInterface.BUTTON_NEGATIVE);
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Views are bound here so the dialog content exists once the dialog is created.
        bindViews();
    }

    @Override
    public final void show() {
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // R.bool.isTablet decides the path; other devices use the plain Dialog show.
        if (!context.getResources().getBoolean(R.bool.isTablet)) {
            super.show();
            return;
        }
        // On tablets the window is shown unfocusable first so the system bars stay hidden.
        Window window = getWindow();
        if (window != null) {
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
        super.show();
        Window window2 = getWindow();
        if (window2 != null) {
            View decorView = window2.getDecorView();
            if (decorView != null) {
                // Set after super.show() while the window is still unfocusable.
                decorView.setSystemUiVisibility(5894);
            }
        }
        Window window3 = getWindow();
        if (window3 != null) {
            // Clearing the flag afterwards lets the dialog receive focus and input again.
            window3.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }
}
