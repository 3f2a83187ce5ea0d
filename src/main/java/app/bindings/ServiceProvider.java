/*
 * Holds seven untyped slots whose contents depend on the constructor used. With the seven-argument
 * form, get() resolves each slot and assembles the values into a new l5.c0_2. The three-argument
 * form instead fills the slots with two b2.a_2 holders, an n_2, an empty marked reference, the
 * request string, a g wrapping the callback and the metadata. scheduleUpdate relies on that second
 * layout.
 */
package app.bindings;

import android.content.Context;

import androidx.emoji2.text.w_2;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import k5.g;
import k5.n_2;

public final class ServiceProvider implements v2.b_2 {
    public Object contextProvider;
    public Object settingsProvider;
    public Object storageProvider;
    public Object launcherProvider;
    public Object executorProvider;
    public Object loggerProvider;
    public Object cacheProvider;

    public ServiceProvider() {
    }

    /**
     * Slot names do not match their contents here. storageProvider gets the request string,
     * contextProvider the wrapped callback, and settingsProvider the metadata whose C method later
     * receives scheduled tasks.
     */
    public ServiceProvider(String request, o5.b_2 callback, w_2 metadata) {
        this.launcherProvider = new b2.a_2(this, false);
        this.executorProvider = new b2.a_2(this, true);
        this.loggerProvider = new n_2();
        this.cacheProvider = new AtomicMarkableReference<>(null, false);
        this.storageProvider = request;
        this.contextProvider = new g(callback);
        this.settingsProvider = metadata;
    }

    public ServiceProvider(Object contextProvider, Object settingsProvider, Object storageProvider, Object launcherProvider, Object executorProvider, Object loggerProvider, Object cacheProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.storageProvider = storageProvider;
        this.launcherProvider = launcherProvider;
        this.executorProvider = executorProvider;
        this.loggerProvider = loggerProvider;
        this.cacheProvider = cacheProvider;
    }

    /**
     * Expects executorProvider to be the b2.a_2 set by the three-argument constructor, whose
     * owner's settingsProvider must be the w_2 metadata. Any other layout fails a cast.
     */
    public void scheduleUpdate(String request) {
        b2.a_2 holder = (b2.a_2) this.executorProvider;
        synchronized (holder) {
            // Under the holder's lock: if the stored reference's a(request) returns false, nothing
            // is scheduled. Otherwise the same reference is set again with its mark turned true.
            if (!((k5.d_2) ((AtomicMarkableReference) holder.b).getReference()).a(request)) {
                return;
            }
            AtomicMarkableReference marked = (AtomicMarkableReference) holder.b;
            marked.set((k5.d_2) marked.getReference(), true);
        }
        a6.d_2 task = new a6.d_2(2, holder);
        AtomicReference pending = (AtomicReference) holder.c;
        // Submit the task only if no other task is already pending.
        do {
            // compareAndSet succeeds only while the pending slot is empty. If another task already
            // sits there, get() is non-null, the loop ends and this task is dropped. The loop
            // retries only if the slot emptied between the failed swap and the check.
            if (pending.compareAndSet(null, task)) {
                ((w_2) ((ServiceProvider) holder.d).settingsProvider).C(task);
                return;
            }
        } while (pending.get() == null);
    }

    @Override
    public Object get() {
        Context context = (Context) ((g8.a_2) this.contextProvider).get();
        u2.d_2 settings = (u2.d_2) ((g8.a_2) this.settingsProvider).get();
        a3.d_2 storage = (a3.d_2) ((g8.a_2) this.storageProvider).get();
        androidx.activity.result.c_2 launcher = (androidx.activity.result.c_2) ((androidx.activity.result.c_2) this.launcherProvider).get();
        Executor executor = (Executor) ((g8.a_2) this.executorProvider).get();
        b3.b_2 store = (b3.b_2) ((g8.a_2) this.loggerProvider).get();
        p4.f firstInstance = new p4.f();
        a6.f secondInstance = new a6.f();
        a3.c_2 cache = (a3.c_2) ((g8.a_2) this.cacheProvider).get();
        l5.c0_2 result = new l5.c0_2();
        result.a = context;
        result.c = settings;
        result.f = storage;
        result.b = launcher;
        result.g_2 = executor;
        result.d = store;
        result.e = firstInstance;
        result.h = secondInstance;
        result.i = cache;
        return result;
    }
}
