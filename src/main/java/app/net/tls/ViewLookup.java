package app.net.tls;

/**
 * The view lookups of ViewUtils under the name the menu frame uses.
 */
public abstract class ViewLookup extends ViewUtils {
}
