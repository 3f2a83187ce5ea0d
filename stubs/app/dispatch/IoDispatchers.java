// Stands in for the dispatcher of UiUtils.createIoScope: kotlinx.coroutines.Dispatchers.Main, since its jobs show toasts and set LiveData values.
package app.dispatch;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class IoDispatchers {
    public static final CoroutineDispatcher IO = Dispatchers.getMain();
}
