package app.search;

/**
 * Receives the search bar's text; ContactSearchBarView hands it on to the contact list.
 */
public interface SearchListener {
}
