// Stands in for Material's AbsoluteCornerSize (a corner size in pixels).
package app.contacts3;

public final class EmptyCallback {
    public final float size;

    public EmptyCallback(float size) {
        this.size = size;
    }
}
