/*
 * Shows either a loading state or an error state, built from a progress bar, a title, a message
 * and an action button. The constructor inflates the layout, requires all four views and bundles
 * them into binding. The title and message setters write their text and then call hideIfEmpty so
 * an empty line collapses, and setThrowable feeds an exception's message into the message line the
 * same way. The button's text, visibility and listener are set separately, and colors are passed
 * as resource ids that are resolved through the context.
 */
package com.briledor.android.library.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji2.text.w_2;

import app.net.tls.ViewUtils;

import text.CharSequenceUtils;

import com.briledor.android.contacts.R;

import log.Logger;

import loadingerror.LoadingErrorData;
import loadingerror.LoadingErrorMode;

import java.util.Objects;

import app.functions.ValueConsumer;

import kotlin.jvm.internal.Intrinsics;

public final class LoadingErrorView extends ConstraintLayout {
  public static final int DEFAULT_VALUE = 0;
  public LoadingErrorMode mode;
  public int variant;
  public final int titleTextColor;
  public final int messageTextColor;
  public final w_2 binding;
  public Integer id;
  public Throwable throwable;
  public ValueConsumer buttonOnClickListener;

  public LoadingErrorView(Context context, AttributeSet attrs) {
    super(context, attrs, 0);

    mode = LoadingErrorMode.LOADING;
    // Both color fields are final and fixed at -1 here; the color setters change the views
    // directly and never touch these fields.
    titleTextColor = -1;
    messageTextColor = -1;
    Intrinsics.checkNotNullParameter(context, "context");

    LayoutInflater.from(context).inflate(R.layout.common_view_loading_error, this);

    // Each of the four views is required; a missing id fails construction with a
    // NullPointerException naming the resource.
    final Button buttonLoadingErrorButton = (Button) ViewUtils.findViewByIdRecursive(this, R.id.buttonLoadingErrorButton);
    if (buttonLoadingErrorButton == null) {
      String resourceName = getResources().getResourceName(R.id.buttonLoadingErrorButton);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    final ProgressBar loadingLoadingErrorProgressBar = (ProgressBar) ViewUtils.findViewByIdRecursive(this, R.id.loadingLoadingErrorProgressBar);
    if (loadingLoadingErrorProgressBar == null) {
      String resourceName = getResources().getResourceName(R.id.loadingLoadingErrorProgressBar);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    final TextView textLoadingErrorTextView = (TextView) ViewUtils.findViewByIdRecursive(this, R.id.textLoadingErrorTextView);
    if (textLoadingErrorTextView == null) {
      String resourceName = getResources().getResourceName(R.id.textLoadingErrorTextView);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    TextView throwableLoadingErrorTextView = (TextView) ViewUtils.findViewByIdRecursive(this, R.id.throwableLoadingErrorTextView);
    if (throwableLoadingErrorTextView == null) {
      String resourceName = getResources().getResourceName(R.id.throwableLoadingErrorTextView);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    this.binding = new w_2(buttonLoadingErrorButton, loadingLoadingErrorProgressBar, textLoadingErrorTextView, throwableLoadingErrorTextView);
    // On tablets only the button's left and right padding is widened to default_padding_x2; top
    // and bottom keep the layout's values.
    if (context.getResources().getBoolean(R.bool.isTablet)) {
      int padding = context.getResources().getDimensionPixelSize(R.dimen.default_padding_x2);
      buttonLoadingErrorButton.setPadding(padding, buttonLoadingErrorButton.getPaddingTop(), padding, buttonLoadingErrorButton.getPaddingBottom());
    }
  }

  /**
   * Shows the view when its text is non-null and not blank, and otherwise sets it to GONE; for
   * example, a message of three spaces hides the line. Visibility is written only when it is not
   * already GONE.
   */
  public static void hideIfEmpty(TextView view) {
    CharSequence text = view.getText();
    if (text != null) {
      boolean notBlank = !CharSequenceUtils.isBlank(text);
      if (notBlank) {
        ViewUtils.showView(view);
        return;
      }
    }

    if (view.getVisibility() != View.GONE) {
      view.setVisibility(View.GONE);
    }
  }

  public final CharSequence getButton() {
    CharSequence text = ((Button) this.binding.n).getText();
    Intrinsics.checkNotNullExpressionValue(text, "getText(...)");

    return text;
  }

  public final ValueConsumer getButtonOnClickListener() {
    return this.buttonOnClickListener;
  }

  public final Integer getButtonRes() {
    return null;
  }

  public final LoadingErrorData getData() {
    return null;
  }

  public final Integer getIdValue() {
    return this.id;
  }

  public final Button getLoadingErrorButtonOnClickListener() {
    Button button = (Button) this.binding.n;
    Intrinsics.checkNotNullExpressionValue(button, "buttonLoadingErrorButton");

    return button;
  }

  public final CharSequence getMessage() {
    CharSequence text = ((TextView) this.binding.q).getText();
    Intrinsics.checkNotNullExpressionValue(text, "getText(...)");

    return text;
  }

  public final Integer getMessageRes() {
    return null;
  }

  public final int getMessageTextColor() {
    return this.messageTextColor;
  }

  public final LoadingErrorMode getMode() {
    return this.mode;
  }

  public final Throwable getThrowable() {
    return this.throwable;
  }

  public final CharSequence getTitle() {
    CharSequence text = ((TextView) this.binding.p).getText();
    Intrinsics.checkNotNullExpressionValue(text, "getText(...)");

    return text;
  }

  public final Integer getTitleRes() {
    return null;
  }

  public final int getTitleTextColor() {
    return this.titleTextColor;
  }

  public final void setButton(CharSequence value) {
    Intrinsics.checkNotNullParameter(value, "value");

    w_2 binding = this.binding;

    ((Button) binding.n).setText(value);
  }

  /**
   * Only stores the listener; the button itself is reached through
   * getLoadingErrorButtonOnClickListener.
   */
  public final void setButtonOnClickListener(ValueConsumer listener) {
    this.buttonOnClickListener = listener;
  }

  public final void setButtonRes(Integer value) {
    // A null resource leaves the current button text unchanged.
    if (value != null) {
      int resId = value;

      w_2 binding = this.binding;
      ((Button) binding.n).setText(resId);
    }
  }

  public final void setButtonVisible(boolean value) {
    w_2 binding = this.binding;
    ((Button) binding.n).setVisibility(value ? View.VISIBLE : View.INVISIBLE);
  }

  public final void setData(LoadingErrorData value) {
    Objects.toString(value);
    Logger.logInfo(new Object[0]);
  }

  /**
   * This overload takes a boxed Integer and only stores it in the id field; a plain int argument
   * resolves to View.setId(int) instead and never reaches here.
   */
  public final void setId(Integer value) {
    this.id = value;
  }

  public final void setMessage(CharSequence value) {
    Intrinsics.checkNotNullParameter(value, "value");

    w_2 binding = this.binding;
    TextView messageView = (TextView) binding.q;
    messageView.setText(value);
    // Runs after the text is set, so the line is shown or collapsed to match the new value.
    hideIfEmpty((TextView) binding.q);
  }

  public final void setMessageRes(Integer value) {

    w_2 binding = this.binding;

    // With a null resource the old text stays, but its visibility is still re-checked.
    if (value != null) {
      int resId = value;

      ((TextView) binding.q).setText(resId);
    }

    hideIfEmpty((TextView) binding.q);
  }

  public final void setMessageTextColor(int value) {
    w_2 binding = this.binding;
    ((TextView) binding.q).setTextColor(this.getContext().getColor(value));
  }

  public final void setThrowable(Throwable value) {
    this.throwable = value;
    // Only a non-blank exception message replaces the text; a null throwable, or one without a
    // message, leaves the previous message, which hideIfEmpty then shows or hides.
    Throwable current = this.throwable;
    String errorMessage = null;
    if (current != null) {
      errorMessage = current.getMessage();
    }

    w_2 binding = this.binding;
    if (errorMessage != null && !CharSequenceUtils.isBlank(errorMessage)) {
      ((TextView) binding.q).setText(this.throwable.getMessage());
    }

    hideIfEmpty((TextView) binding.q);
  }

  public final void setTitle(CharSequence value) {
    Intrinsics.checkNotNullParameter(value, "value");

    w_2 binding = this.binding;

    ((TextView) binding.p).setText(value);

    // An empty or blank title collapses to GONE, and a later non-blank title brings the view back
    // through ViewUtils.showView.
    hideIfEmpty((TextView) binding.p);
  }

  public final void setTitleRes(Integer value) {

    w_2 binding = this.binding;

    if (value != null) {
      int resId = value;

      ((TextView) binding.p).setText(resId);
    }

    hideIfEmpty((TextView) binding.p);
  }

  public final void setTitleTextColor(int value) {
    w_2 binding = this.binding;
    ((TextView) binding.p).setTextColor(this.getContext().getColor(value));
  }
}
