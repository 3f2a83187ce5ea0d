package widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A text label inflated from XML, with the text view style of the theme.
 */
public class LabelView extends app.views.LabelView {
    public LabelView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.textViewStyle);
    }
}
