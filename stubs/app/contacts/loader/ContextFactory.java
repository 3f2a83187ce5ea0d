// Stands in for kotlinx.coroutines' newCoroutineContext: the scope's context plus the added one.
package app.contacts.loader;

import kotlin.coroutines.CoroutineContext;

public final class ContextFactory {
    public static CoroutineContext combine(CoroutineContext context, CoroutineContext added, boolean isNewCoroutine) {
        return context.plus(added);
    }
}
