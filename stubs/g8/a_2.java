// Stands in for javax.inject.Provider.
package g8;

public interface a_2 {
    Object get();
}
