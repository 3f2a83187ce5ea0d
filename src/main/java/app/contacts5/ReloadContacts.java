/*
 * Stateless action that makes observers redraw the whole adapter; use INSTANCE.
 */
package app.contacts5;

public final class ReloadContacts extends ContactsListAction {
    public static final ReloadContacts INSTANCE = new ReloadContacts();
}
