// Stands in for a Dagger/javax.inject Provider as datatransport's factories implement it.
package v2;

public interface b_2 {
    Object get();
}
