// Stands in for a five-slot view binding holder (o..s = the layout's views, the last int is the layout's kind), coil's ComponentRegistry.Builder (o..s = interceptors, mappers, keyers, fetchers, decoders; a adds a fetcher, b a mapper), androidx.lifecycle.ViewModelLazy (o = the lazy, getValue) and datatransport's Transport (o = the local receiver, a Consumer: f hands it an event and calls back with its error or null, g hands it a forced flush's priority).
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

import app.imageloader.ComponentRegistry;
import kotlin.Pair;

public class p0_2 {
    public Object o;
    public Object p;
    public Object q;
    public Object r;
    public Object s;

    public p0_2(Object o, Object p, Object q, Object r, Object s, int kind) {
        this.o = o;
        this.p = p;
        this.q = q;
        this.r = r;
        this.s = s;
    }

    public p0_2(kotlin.reflect.KClass kClass, kotlin.jvm.functions.Function0 factoryProducer, kotlin.jvm.functions.Function0 storeProducer, kotlin.jvm.functions.Function0 extrasProducer) {
        this.o = new ViewModelLazy(kClass, storeProducer, factoryProducer, extrasProducer);
    }

    public Object getValue() {
        return ((ViewModelLazy) o).getValue();
    }

    public p0_2(ComponentRegistry registry) {
        this.o = new ArrayList<>(registry.getInterceptors());
        this.p = new ArrayList<>(registry.getMappers());
        this.q = new ArrayList<>(registry.getKeyers());
        this.r = new ArrayList<>(registry.getFetchers());
        this.s = new ArrayList<>(registry.getDecoders());
    }

    public void f(q2.a_2 event, q2.e_2 callback) {
        Exception error = null;
        try {
            ((java.util.function.Consumer<Object>) o).accept(event);
        } catch (Exception e) {
            error = e;
        }
        callback.b(error);
    }

    public void g(q2.c_2 priority) {
        ((java.util.function.Consumer<Object>) o).accept(priority);
    }

    public p0_2 a(Object fetcher, Class<?> type) {
        ((List<Object>) r).add(new Pair<>(fetcher, type));
        return this;
    }

    public p0_2 b(Object mapper, Class<?> type) {
        ((List<Object>) p).add(new Pair<>(mapper, type));
        return this;
    }
}
