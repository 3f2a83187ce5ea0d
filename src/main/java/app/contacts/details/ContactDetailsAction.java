package app.contacts.details;

/**
 * One-off action that the details view model posts to its fragment.
 */
public abstract class ContactDetailsAction {
}
