// Stands in for a suspend CoroutineScope.() -> Unit block (kotlin.jvm.functions.Function2).
package app.functions;

public interface ScopeBlock extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
