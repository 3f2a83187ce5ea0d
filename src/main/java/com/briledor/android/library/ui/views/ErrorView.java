/*
 * Shows an error message with an optional retry button, tagged with an error id. The constructor
 * inflates the layout, requires the text view and the retry button, and hooks the button to a
 * ClickDispatcher. setErrorData resolves the text and the button label against the context and
 * passes them through updateView$default, which applies the button's visibility, the id, the title
 * and the button text.
 */
package com.briledor.android.library.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.ErrorData;

import app.ui.listeners.ClickDispatcher;

import com.google.android.gms.internal.measurement.b4_2;
import com.briledor.android.contacts.R;
import com.briledor.android.library.ui.IconButton;

import app.net.tls.ViewUtils;

import app.functions.ValueConsumer;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorView extends FrameLayout {
  public int errorId;
  public ValueConsumer errorViewClickListener;
  public final b4_2 binding;

  public ErrorView(Context context, AttributeSet attrs) {
    super(context, attrs);

    errorId = -1;
    Intrinsics.checkNotNullParameter(context, "context");

    // Inflated with attachToRoot false and then added by hand, so the inflated root becomes a
    // direct child of this FrameLayout.
    View view = LayoutInflater.from(getContext()).inflate(R.layout.common_view_error, this, false);
    this.addView(view);
    final TextView errorTextView = (TextView) ViewUtils.findViewByIdRecursive(view, R.id.errorTextView);
    if (errorTextView == null) {
      String resourceName = view.getResources().getResourceName(R.id.errorTextView);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    } else {
      final IconButton retryButton = (IconButton) ViewUtils.findViewByIdRecursive(view, R.id.retryButton);
      if (retryButton == null) {
        String resourceName = view.getResources().getResourceName(R.id.retryButton);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      } else {
        // the inflated root has to be a LinearLayout
        LinearLayout root = (LinearLayout) view;
        this.binding = new b4_2(errorTextView, 6, retryButton);
        retryButton.setOnClickListener(new ClickDispatcher(4, this));
      }
    }
  }

  // mask bits drop the defaults: 2 = title resource, 4 = title, 0x10 = button text
  public static void updateView$default(ErrorView view, int errorId, String title, String button, boolean tryAgain, int mask) {
    // The title follows an order: a non-null title string wins, else this resource is used, else
    // the title text is left as it was.
    Integer titleRes = R.string.contacts_module_no_favorite_contacts;
    if ((mask & 2) != 0) {
      titleRes = null;
    }

    if ((mask & 4) != 0) {
      title = null;
    }

    if ((mask & 0x10) != 0) {
      button = null;
    }

    b4_2 binding = view.binding;

    IconButton retryButton = (IconButton) binding.p;
    // Hidden with GONE, so the button also gives up its layout space.
    retryButton.setVisibility(tryAgain ? View.VISIBLE : View.GONE);
    view.errorId = errorId;
    if (title != null) {
      ((TextView) binding.o).setText(title);
    } else if (titleRes != null) {
      ((TextView) binding.o).setText(titleRes.intValue());
    }

    // A null button text leaves the current label in place.
    if (button != null) {
      ((IconButton) binding.p).setText(button);
    }
  }

  public final void setErrorData(ErrorData errorData) {
    Intrinsics.checkNotNullParameter(errorData, "errorData");

    int errorId = errorData.errorId;
    Context context = this.getContext();
    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
    String errorText = errorData.resolveText(context);
    context = this.getContext();
    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
    // Mask 10 sets bits 2 and 8, so the default title resource is dropped while the resolved title
    // and button text pass through; a null title therefore keeps the previous text, and bit 8 has
    // no effect in updateView$default.
    updateView$default(this, errorId, errorText, errorData.resolveButtonText(context), errorData.isButtonVisible, 10);
  }

  public final int getErrorId() {
    return errorId;
  }

  public final void setErrorId(int errorId) {
    this.errorId = errorId;
  }

  /**
   * Only stores the listener; the retry button's own click handler is the ClickDispatcher set in
   * the constructor.
   */
  public final void setOnErrorViewClickListener(ValueConsumer listener) {
    Intrinsics.checkNotNullParameter(listener, "listener");

    errorViewClickListener = listener;
  }
}
