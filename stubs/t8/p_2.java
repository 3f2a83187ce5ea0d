// Stands in for kotlin.jvm.functions.Function2 (h = invoke).
package t8;

public interface p_2 extends app.functions.ScopeBlock {
    Object h(Object p1, Object p2);

    @Override
    default Object invoke(Object p1, Object p2) {
        return h(p1, p2);
    }
}
