/*
 * Lets the user edit one or two text values passed in as Intent extras, and sends them back to the
 * caller as the activity result. onCreate draws the window behind transparent system bars and
 * inflates the layout. It then looks up every required view, stores them in the binding and sets
 * up the three toolbar items, which pass their clicks to onToolbarItemClick. populateFromIntent
 * fills the labels, texts and input types from the current Intent; it runs at the end of onCreate
 * and again from onNewIntent. Save returns RESULT_OK with both texts, cancel returns
 * RESULT_CANCELED, and delete opens a confirmation dialog handled by ConfirmDeleteClickListener.
 */
package com.briledor.android.modules.contacts.ui.details;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import base.BaseActivity;

import com.briledor.android.contacts.R;
import com.briledor.android.library.components.toolbar.ToolbarItemView;

import app.net.tls.StringNormalizer;
import app.net.tls.ViewUtils;

import compat.Api30WindowInsetsController;
import compat.Api35WindowInsetsController;
import compat.BaseWindowInsetsController;
import compat.EdgeToEdgeHelper;
import compat.WindowInsetsListeners;

import databinding.EditSomethingBinding;

import insets.WindowInsetsControllerImpl;

import keyboard.SoftwareKeyboardController;

import app.contacts.ContactLauncher;
import app.contacts.FeatureHandler;

import app.contacts.details.ConfirmDeleteClickListener;

import text.CharSequenceUtils;

import app.ui.listeners.ToolbarClickListener;
import toolbar.ToolbarItem;

import app.ui.UiUtils;

/**
 * Each ToolbarItem built in onCreate gets this activity as its listener argument, so toolbar
 * clicks come back through onToolbarItemClick below.
 */
public final class EditSomethingTextActivity extends BaseActivity implements ToolbarClickListener {

    /**
     * Assigned only after every required view has been found in onCreate. populateFromIntent and
     * onToolbarItemClick both read it, so neither can run before onCreate reaches that point.
     */
    public EditSomethingBinding binding;
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing false lets the content draw under the status and navigation bars; the padding
        // this needs comes from the insets listener attached to the root container further down.
        StringNormalizer.setDecorFitsSystemWindows(getWindow(), false);

        // Apply transparent system bars (status bar and navigation bar)
        Window window = getWindow();
        SoftwareKeyboardController keyboardController = new SoftwareKeyboardController(getWindow().getDecorView());
        // The controller is chosen by SDK level: 35 and up uses the Api35 variant, 30 to 34 the
        // Api30 variant, and anything lower the base one. For example, SDK 33 gets
        // Api30WindowInsetsController.
        int sdkInt = Build.VERSION.SDK_INT;
        WindowInsetsControllerImpl controller;
        if (sdkInt >= 35) {
            controller = new Api35WindowInsetsController(window, keyboardController);
        } else if (sdkInt >= 30) {
            controller = new Api30WindowInsetsController(window, keyboardController);
        } else {
            controller = new BaseWindowInsetsController(window, keyboardController);
        }
        // Both bars get false, which turns off the light-bar appearance for the status bar and the
        // navigation bar alike.
        controller.setAppearanceLightStatusBars(false);
        controller.setAppearanceLightNavigationBars(false);
        // Make the status bar and navigation bar transparent
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setNavigationBarColor(Color.TRANSPARENT);

        // The extra transparency helper is applied only from Android Q onward; older releases keep
        // just the transparent colours set above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            EdgeToEdgeHelper.applyTransparentBars(getWindow());
        }

        // The view is inflated with no parent and is not attached; it becomes the content view
        // only after every required child has been found.
        View view = getLayoutInflater().inflate(R.layout.contacts_app_activity_edit_something_text, null, false);
        // id of the required view being looked up, reported if it is missing
        int missingId = R.id.cancelEditSomethingToolbarItemView;
        // Before each lookup, missingId is set to the ID about to be searched, so the exception at
        // the end names the first view that could not be found.
        ToolbarItemView cancelButton = (ToolbarItemView) ViewUtils.findChildViewById(view, R.id.cancelEditSomethingToolbarItemView);
        if (cancelButton != null) {
            missingId = R.id.contentAreaEditSomethingFrameLayout;
            FrameLayout contentArea = (FrameLayout) ViewUtils.findChildViewById(view, R.id.contentAreaEditSomethingFrameLayout);
            if (contentArea != null) {
                missingId = R.id.contentEditSomethingConstraintLayout;
                ConstraintLayout contentLayout = (ConstraintLayout) ViewUtils.findChildViewById(view, R.id.contentEditSomethingConstraintLayout);
                if (contentLayout != null) {
                    missingId = R.id.deleteEditSomethingToolbarItemView;
                    ToolbarItemView deleteButton = (ToolbarItemView) ViewUtils.findChildViewById(view, R.id.deleteEditSomethingToolbarItemView);
                    if (deleteButton != null) {
                        // The inflated root itself must be a FrameLayout; it is the view later
                        // passed to setContentView.
                        FrameLayout rootLayout = (FrameLayout) view;
                        missingId = R.id.label1EditSomethingTextView;
                        TextView label1 = (TextView) ViewUtils.findChildViewById(view, R.id.label1EditSomethingTextView);
                        if (label1 != null) {
                            missingId = R.id.label2EditSomethingTextView;
                            TextView label2 = (TextView) ViewUtils.findChildViewById(view, R.id.label2EditSomethingTextView);
                            if (label2 != null) {
                                Barrier labelsEndBarrier = (Barrier) ViewUtils.findChildViewById(view, R.id.labelsEndEditSomethingBarrier);
                                missingId = R.id.navbar_background;
                                // The navigation-bar and status-bar background views must exist,
                                // but they are not kept in the binding.
                                if (ViewUtils.findChildViewById(view, R.id.navbar_background) != null) {
                                    missingId = R.id.saveEditSomethingToolbarItemView;
                                    ToolbarItemView saveButton = (ToolbarItemView) ViewUtils.findChildViewById(view,
                                            R.id.saveEditSomethingToolbarItemView);
                                    if (saveButton != null) {
                                        missingId = R.id.statusbar_background;
                                        if (ViewUtils.findChildViewById(view, R.id.statusbar_background) != null) {
                                            missingId = R.id.text1EditSomethingEditText;
                                            EditText text1 = (EditText) ViewUtils.findChildViewById(view, R.id.text1EditSomethingEditText);
                                            if (text1 != null) {
                                                missingId = R.id.text2EditSomethingEditText;
                                                EditText text2 = (EditText) ViewUtils.findChildViewById(view, R.id.text2EditSomethingEditText);
                                                if (text2 != null) {
                                                    EditSomethingBinding newBinding = new EditSomethingBinding();
                                                    newBinding.cancelButton = cancelButton;
                                                    newBinding.contentArea = contentArea;
                                                    newBinding.contentLayout = contentLayout;
                                                    newBinding.deleteButton = deleteButton;
                                                    newBinding.label1 = label1;
                                                    newBinding.label2 = label2;
                                                    newBinding.saveButton = saveButton;
                                                    newBinding.text1 = text1;
                                                    newBinding.text2 = text2;
                                                    binding = newBinding;
                                                    // Calling setContentView here, after the binding is
                                                    // complete, means findViewById on the next lines
                                                    // searches the inflated tree.
                                                    setContentView(rootLayout);

                                                    // Access the root container from your layout
                                                    View rootView = findViewById(R.id.edit_something_root_container);
                                                    // Window insets for the root container are handled
                                                    // by a FeatureHandler built with this activity.
                                                    WindowInsetsListeners.setOnApplyWindowInsetsListener(rootView, new FeatureHandler(9, this));

                                                    // On tablets the content is capped at 960dp in
                                                    // landscape and 516dp in portrait, and also at the
                                                    // screen width minus the start and end margins. For
                                                    // example, in portrait at density 2 the cap is
                                                    // 1032px; with a 1200px screen and 24px margins on
                                                    // each side, the other limit is 1152px, so the width
                                                    // becomes 1032px.
                                                    if (getResources().getBoolean(R.bool.isTablet)) {
                                                        // TODO on tablet: width means width/heigth of device ?
                                                        ViewGroup.LayoutParams layoutParams = binding.contentLayout.getLayoutParams();
                                                        FrameLayout.LayoutParams params = layoutParams instanceof FrameLayout.LayoutParams
                                                                ? (FrameLayout.LayoutParams) layoutParams : null;
                                                        // The width is changed only when the content
                                                        // layout's params are FrameLayout params; otherwise
                                                        // the layout's own width stays as it is.
                                                        if (params != null) {
                                                            int maxWidth = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                                                                    ? 960 : 516;
                                                            params.width = Math.min(
                                                                    (int) UiUtils.dpToPx(this, maxWidth),
                                                                    getResources().getDisplayMetrics().widthPixels - params.getMarginStart() - params.getMarginEnd());
                                                            binding.contentLayout.setLayoutParams(params);
                                                        }
                                                    }

                                                    // Focus goes to text1 before populateFromIntent
                                                    // runs, because that method asks the input method to
                                                    // show the keyboard for text1.
                                                    binding.text1.requestFocus();
                                                    // The item ids 1 (delete), 2 (cancel) and 3 (save)
                                                    // are the values that the switch in
                                                    // onToolbarItemClick tests.
                                                    binding.deleteButton.setItem(new ToolbarItem(1, R.string.common_delete, R.color.tintDarkEnabled, R.drawable.ic_baseline_delete_forever_dark_24, null, this, 1954));
                                                    binding.cancelButton.setItem(new ToolbarItem(2, R.string.common_cancel, null, R.drawable.ic_cancel_dark_24, R.color.tintDarkEnabled, this, 1930));
                                                    binding.saveButton.setItem(new ToolbarItem(3, R.string.common_save, R.color.tintGreen, R.drawable.ic_save_white_24dp, R.color.tintGreen, this, 1922));

                                                    populateFromIntent();
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null; the resource name of the last
        // assigned missingId goes into the exception message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onNewIntent(Intent intent) {
        // setIntent must come before populateFromIntent, because that method reads getIntent();
        // without it, the old extras would be shown again.
        super.onNewIntent(intent);
        setIntent(intent);
        populateFromIntent();
    }

    /**
     * Reads the extras label1, label2, inputType, text1, text2 and showDeleteButton. A missing
     * label extra leaves the label's current text as it is. A missing text extra becomes an empty
     * string, so a new Intent without text clears the previous value.
     */
    public final void populateFromIntent() {
        String label1 = getIntent().getStringExtra("label1");
        if (label1 != null) {
            binding.label1.setText(label1);
        }
        String text2Label = getIntent().getStringExtra("label2");
        if (text2Label != null) {
            binding.label2.setText(text2Label);
            // label2 is only ever shown here, never hidden, so once an Intent has made it visible
            // it stays visible for later Intents.
            ViewUtils.showView(binding.label2);
        }

        // -1 marks "no inputType extra", which keeps the layout's input types; any other value is
        // applied to both fields.
        int inputType = getIntent().getIntExtra("inputType", -1);
        if (inputType != -1) {
            binding.text1.setInputType(inputType);
            binding.text2.setInputType(inputType);
        }

        String text1 = getIntent().getStringExtra("text1");
        UiUtils.setTextKeepCursor(binding.text1, text1 != null ? text1 : "");

        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(binding.text1, InputMethodManager.SHOW_FORCED);

        String text2 = getIntent().getStringExtra("text2");
        UiUtils.setTextKeepCursor(binding.text2, text2 != null ? text2 : "");
        // text2 is made visible only when the extra exists, although its text is set either way.
        if (text2 != null) {
            ViewUtils.showView(binding.text2);
        }

        // The delete button appears only when the extra is true; a missing extra defaults to
        // false.
        if (getIntent().getBooleanExtra("showDeleteButton", false)) {
            ViewUtils.showView(binding.deleteButton);
        }
    }

    @Override
    public final void onToolbarItemClick(ToolbarItemView view, ToolbarItem item) {
        switch (item.id) {
            case 3 : // save
                String resultText1 = binding.text1.getText().toString();
                String resultText2 = binding.text2.getText().toString();
                // Save goes ahead when at least one field is non-empty. For example, text1 "" and
                // text2 "x" returns a result, while two empty fields leave the click with no
                // effect and the activity stays open.
                if (!CharSequenceUtils.isEmpty(resultText1)
                        || !CharSequenceUtils.isEmpty(resultText2)) {
                    Intent resultData = new Intent();
                    // On the save path resultDeleted is always false, next to the two edited
                    // texts.
                    resultData.putExtra("resultDeleted", false);
                    resultData.putExtra("resultText1", resultText1);
                    resultData.putExtra("resultText2", resultText2);
                    setResult(RESULT_OK, resultData);
                    finish();
                }
                break;
            case 2 : // cancel
                // Cancel finishes with no result data.
                setResult(RESULT_CANCELED);
                finish();
                break;
            case 1 : // delete
                // The activity stays open on delete; the dialog's buttons are handled by
                // ConfirmDeleteClickListener, which is built with this activity.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                ContactLauncher.showBasicDialog(
                        this,
                        R.string.contacts_app_details_dialog_delete_confirm_title,
                        null,
                        R.string.contacts_app_details_dialog_delete_confirm_message,
                        null,
                        R.string.common_yes,
                        R.string.common_cancel,
                        new ConfirmDeleteClickListener(1, this)
                        , 97706);
                break;
        }
    }
}
