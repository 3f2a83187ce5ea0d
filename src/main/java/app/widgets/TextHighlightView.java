/*
 * LabelView that toggles between a highlighted look, with the accent background and light text,
 * and a plain look, with a transparent background and dark text. The three colors are resolved
 * from resources once in the constructor, and setHighlighted applies them and records the flag
 * that getHighlighted returns.
 */
package app.widgets;

import android.content.Context;
import android.graphics.Color;

import com.briledor.android.contacts.R;

import app.views.LabelView;

public final class TextHighlightView extends LabelView {

    public final int accentColor;
    public final int darkTextColor;
    public final int lightTextColor;

    public boolean selected;

    public TextHighlightView(Context context) {
        super(context, null, 0);
        // Colors are resolved with the context's theme at construction time, so a later theme
        // change is not reflected in this view.
        accentColor = context.getColor(R.color.colorOrdissinaute);
        darkTextColor = context.getColor(R.color.textDark);
        lightTextColor = context.getColor(R.color.textLight);
    }

    public final void setHighlighted(boolean selected) {
        this.selected = selected;
        setBackgroundColor(selected ? accentColor : Color.TRANSPARENT);
        // The background and the text color are both switched on the same flag, so the light text
        // always sits on the accent background.
        setTextColor(this.selected ? lightTextColor : darkTextColor);
    }

    public final boolean getHighlighted() {
        return selected;
    }

}
