// Stands in for javax.inject.Provider (get = a new instance).
package profile;

public interface TaskProvider {
    Object get();
}
