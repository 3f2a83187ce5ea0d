/*
 * Memoizes the first result of a delegate Supplier with double-checked locking, keeping the
 * delegate so it can still be called after deserialization.
 */
package functional;

import java.io.Serializable;

public final class MemoizingSupplier implements Supplier, Serializable {
  public final Supplier delegate;
  
  /**
   * Transient, so a deserialized copy starts uninitialized and calls the delegate again on its
   * first get().
   */
  public transient volatile boolean initialized;
  
  public transient Object value;
  
  public MemoizingSupplier(Supplier delegate) {
    this.delegate = delegate;
  }
  
  @Override
  public final Object get() {
    if (!this.initialized)
      synchronized (this) {
        if (!this.initialized) {
          Object object = this.delegate.get();
          this.value = object;
          // Written after value, so a reader that sees true through the volatile flag also sees
          // the stored value.
          this.initialized = true;
          return object;
        } 
      }  
    return this.value;
  }
  
  @Override
  public final String toString() {
    Object object;
    if (this.initialized) {
      String str = String.valueOf(this.value);
      StringBuilder stringBuilder = new StringBuilder(str.length() + 25);
      stringBuilder.append("<supplier that returned ").append(str).append(">");
      object = stringBuilder.toString();
    } else {
      object = this.delegate;
    } 
    String description = String.valueOf(object);
    StringBuilder result = new StringBuilder(description.length() + 19);
    result.append("Suppliers.memoize(").append(description).append(")");
    return result.toString();
  }
}
