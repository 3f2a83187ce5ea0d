// Stands in for Firebase's Qualified component key (a = unqualified).
package d5;

public final class o_2 {
    public final Class qualifier;
    public final Class type;

    public o_2(Class qualifier, Class type) {
        this.qualifier = qualifier;
        this.type = type;
    }

    public static o_2 a(Class type) {
        return new o_2(o_2.class, type);
    }
}
