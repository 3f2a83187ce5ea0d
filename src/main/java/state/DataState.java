package state;

/**
 * State of a data load: Loading, Failed, or a loaded value of a subclass.
 */
public abstract class DataState {
}
