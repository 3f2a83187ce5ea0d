// Stands in for androidx.navigation.NavBackStackEntry: a destination with its arguments, host lifecycle state, view-model store provider, id and saved state.
package g1;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

public final class g {
    public g(Context context, androidx.navigation.NavDestination destination, Bundle arguments, Lifecycle.State hostLifecycleState,
             androidx.navigation.NavViewModelStoreProvider viewModelStoreProvider, String id, Bundle savedState) {
    }
}
