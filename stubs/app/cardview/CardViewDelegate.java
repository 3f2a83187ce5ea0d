// Stands in for androidx.cardview's CardViewDelegate: the card's background and view, and the shadow padding set on it.
package app.cardview;

import android.graphics.Rect;

public final class CardViewDelegate {
    public Object background;
    public Object cardView;
    public final Rect shadowPadding = new Rect();

    public CardViewDelegate(Object background, Object cardView) {
        this.background = background;
        this.cardView = cardView;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        shadowPadding.set(left, top, right, bottom);
    }
}
