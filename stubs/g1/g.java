// Stands in for androidx.navigation.NavBackStackEntry: a destination with its arguments, host lifecycle state, view-model store provider, id and saved state.
package g1;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.n_2;

public final class g {
    public g(Context context, u_2 destination, Bundle arguments, n_2 hostLifecycleState,
             p_2 viewModelStoreProvider, String id, Bundle savedState) {
    }
}
