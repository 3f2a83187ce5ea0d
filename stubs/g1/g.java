// Stands in for androidx.navigation.NavBackStackEntry: a destination with its arguments, host lifecycle state, view-model store provider, id and saved state.
package g1;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.n_2;

public final class g {
    public final Context context;
    public final u_2 destination;
    public final Bundle arguments;
    public final n_2 hostLifecycleState;
    public final p_2 viewModelStoreProvider;
    public final String id;
    public final Bundle savedState;

    public g(Context context, u_2 destination, Bundle arguments, n_2 hostLifecycleState,
             p_2 viewModelStoreProvider, String id, Bundle savedState) {
        this.context = context;
        this.destination = destination;
        this.arguments = arguments;
        this.hostLifecycleState = hostLifecycleState;
        this.viewModelStoreProvider = viewModelStoreProvider;
        this.id = id;
        this.savedState = savedState;
    }
}
