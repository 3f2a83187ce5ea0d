// Stands in for Firebase's DefaultHeartBeatController.
package a6;

import android.content.Context;

import java.util.concurrent.Executor;

public final class e_2 {
    /**
     * Ignores every argument; Firebase's controller keeps them to record heartbeats.
     */
    public e_2(Context context, String persistenceKey, Object consumers, Object publisherProvider, Executor executor) {
    }
}
