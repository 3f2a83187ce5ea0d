/*
 * Marks a data load that is still running; it carries no value.
 */
package state;

public final class Loading extends DataState {
}
