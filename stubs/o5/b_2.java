// Stands in for Firebase's ComponentContainer (a = get, b = get by qualified key, e = setOf, f = getProvider).
package o5;

public interface b_2 {
    Object a(Class type);

    Object b(d5.o_2 qualified);

    Object e(d5.o_2 qualified);

    Object f(Class type);
}
