/*
 * Wraps one fixed value as a serializable Supplier that returns it unchanged from every get()
 * call, with equality and hashing taken from the value itself.
 */
package functional;

import java.io.Serializable;
import java.util.Arrays;

import l5.Objects2;

public final class InstanceSupplier implements Supplier, Serializable {
  public final Object value;
  
  public InstanceSupplier(Object value) {
    this.value = value;
  }
  
  @Override
  public final Object get() {
    return this.value;
  }
  
  @Override
  public final boolean equals(Object other) {
    if (other instanceof InstanceSupplier) {
      InstanceSupplier supplier = (InstanceSupplier) other;
      return Objects2.equal(this.value, supplier.value);
    } 
    return false;
  }
  
  @Override
  public final int hashCode() {
    Object[] values = new Object[1];
    values[0] = this.value;
    // A one-element array hashes to 31 plus the value's hash, or to 31 when the value is null.
    return Arrays.hashCode(values);
  }
  
  @Override
  public final String toString() {
    String str = String.valueOf(this.value);
    // The 22 extra characters fit the fixed text placed around the value.
    StringBuilder stringBuilder = new StringBuilder(str.length() + 22);
    stringBuilder.append("Suppliers.ofInstance(").append(str).append(")");
    return stringBuilder.toString();
  }
}
