// Stands in for kotlin.jvm.functions.Function1 (accept = invoke).
package app.functions;

public interface ValueConsumer extends kotlin.jvm.functions.Function1<Object, Object> {
    Object accept(Object value);

    @Override
    default Object invoke(Object value) {
        return accept(value);
    }
}
