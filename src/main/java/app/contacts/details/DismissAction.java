/*
 * Stateless action used through the shared INSTANCE and posted to a view model's messages scope.
 */
package app.contacts.details;

/**
 * Action de fermeture
 */
public final class DismissAction extends ContactDetailsAction {
    public static final DismissAction INSTANCE = new DismissAction();
}
