// Stands in for Firebase's Provider (get).
package b6;

public interface b_2 {
    Object get();
}
