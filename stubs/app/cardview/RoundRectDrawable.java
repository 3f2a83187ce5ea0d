// Stands in for androidx.cardview's RoundRectDrawable: its padding and radius settings and the bounds they give.
package app.cardview;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class RoundRectDrawable extends Drawable {
    public float cornerRadius;
    public float maxShadowSize;
    public boolean useCompatPadding;
    public boolean preventCornerOverlap;
    public final Rect boundsRect = new Rect();

    public void updateBounds(Rect bounds) {
        boundsRect.set(bounds != null ? bounds : getBounds());
    }

    /**
     * Draws nothing and ignores alpha and color filters; androidx's drawable paints its rounded
     * rectangle with them.
     */
    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
