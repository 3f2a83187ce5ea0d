/*
 * LabelView that records a selected flag and paints its background with highlightColor when
 * selected, or transparent otherwise.
 */
package app.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import app.views.LabelView;

public final class SelectableView extends LabelView {
    /**
     * This color is read only inside setHighlighted, so changing it repaints nothing until the
     * next call.
     */
    public int highlightColor;
    public boolean selected;

    public final void setHighlighted(boolean selected) {
        this.selected = selected;
        setBackgroundColor(selected ? highlightColor : Color.TRANSPARENT);
    }

    public SelectableView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
