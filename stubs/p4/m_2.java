// Stands in for Material's ShapeAppearanceModel builder (a = builder(context, style, overlay, default corner size), b = build).
package p4;

import android.content.Context;

import app.contacts3.EmptyCallback;

public final class m_2 {
    public m_2(int shapeAppearanceResId, int shapeAppearanceOverlayResId, EmptyCallback defaultCornerSize) {
    }

    public static m_2 a(Context context, int shapeAppearanceResId, int shapeAppearanceOverlayResId, EmptyCallback defaultCornerSize) {
        return new m_2(shapeAppearanceResId, shapeAppearanceOverlayResId, defaultCornerSize);
    }

    public m_2 b() {
        return this;
    }
}
