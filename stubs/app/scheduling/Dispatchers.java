// Stands in for kotlinx.coroutines.Dispatchers (p = Default, the dispatcher of UiUtils.createDefaultScope's background loads).
package app.scheduling;

import kotlinx.coroutines.CoroutineDispatcher;

public final class Dispatchers {
    public static final CoroutineDispatcher p = kotlinx.coroutines.Dispatchers.getDefault();
}
