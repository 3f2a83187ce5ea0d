/*
 * Callback that builds a String label for a ScrollItem from a Context.
 */
package app.widgets;

import android.content.Context;

public interface LabelProvider {
    String createLabel(Context context, ScrollItem item);
}
