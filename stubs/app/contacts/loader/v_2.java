// Stands in for kotlinx.coroutines.CoroutineScope.
package app.contacts.loader;

public interface v_2 extends kotlinx.coroutines.CoroutineScope {
}
