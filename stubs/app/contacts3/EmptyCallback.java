// Stands in for Material's AbsoluteCornerSize (a corner size in pixels).
package app.contacts3;

public final class EmptyCallback {
    public EmptyCallback(float size) {
    }
}
