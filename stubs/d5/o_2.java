// Stands in for Firebase's Qualified component key (a = unqualified).
package d5;

public record o_2(Class qualifier, Class type) {
    public static o_2 a(Class type) {
        return new o_2(o_2.class, type);
    }
}
