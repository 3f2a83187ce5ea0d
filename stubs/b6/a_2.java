// Stands in for Firebase's Deferred.DeferredHandler (b = handle).
package b6;

public interface a_2 {
    void b(b_2 provider);
}
