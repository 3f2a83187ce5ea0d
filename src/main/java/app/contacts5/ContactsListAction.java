package app.contacts5;

/**
 * Base of the one-shot actions the list view model posts on popupMessage.
 */
public abstract class ContactsListAction {
}
