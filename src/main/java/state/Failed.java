/*
 * Marks a data load that ended in failure; it carries no error detail.
 */
package state;

public final class Failed extends DataState {
}
