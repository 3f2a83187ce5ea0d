// Stands in for OkHttp's AndroidSocketAdapter companion (f_2 = playProviderFactory).
package x9;

import okhttp3.internal.platform.android.AndroidSocketAdapter;
import okhttp3.internal.platform.android.DeferredSocketAdapter;

public final class f {
    public static final DeferredSocketAdapter.Factory f_2 = AndroidSocketAdapter.Companion.getPlayProviderFactory();
}
