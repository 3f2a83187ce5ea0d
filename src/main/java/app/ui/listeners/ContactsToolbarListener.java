package app.ui.listeners;

/**
 * Marks the list screen whose search field sits in the toolbar.
 */
public interface ContactsToolbarListener {
}
