package app.net.tls;

/**
 * The view lookups of ViewUtils under the name the dialog bindings use.
 */
public abstract class ViewBindings extends ViewUtils {
}
