// Stands in for Firebase's ComponentFactory (c = create).
package d5;

public interface d_2 {
    Object c(o5.b_2 container);
}
