// Stands in for Firebase's DefaultHeartBeatController.
package a6;

import android.content.Context;

import java.util.concurrent.Executor;

public final class e_2 {
    public final Context context;
    public final String persistenceKey;
    public final Object consumers;
    public final Object publisherProvider;
    public final Executor executor;

    public e_2(Context context, String persistenceKey, Object consumers, Object publisherProvider, Executor executor) {
        this.context = context;
        this.persistenceKey = persistenceKey;
        this.consumers = consumers;
        this.publisherProvider = publisherProvider;
        this.executor = executor;
    }
}
