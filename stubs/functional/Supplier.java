// Stands in for Guava's com.google.common.base.Supplier.
package functional;

public interface Supplier {
    Object get();
}
