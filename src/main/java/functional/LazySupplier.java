/*
 * Memoizes the first result of a delegate Supplier with double-checked locking, then drops the
 * delegate so only the cached value is kept.
 */
package functional;

import java.util.Objects;

public final class LazySupplier implements Supplier {
  @Override
  public final Object get() {
    // The volatile flag is set only after value is written, so a thread that sees it true also
    // sees the value without taking the lock.
    if (!this.initialized)
      synchronized (this) {
        if (!this.initialized) {
          Supplier current = this.delegate;
          // There is no constructor, so delegate must be assigned before the first get() or this
          // throws NullPointerException.
          Objects.requireNonNull(current);
          Object object = current.get();
          this.value = object;
          this.initialized = true;
          // With the delegate gone, toString describes the returned value instead.
          this.delegate = null;
          return object;
        } 
      }  
    return this.value;
  }
  
  @Override
  public final String toString() {
    Object object = this.delegate;
    if (object == null) {
      String str = String.valueOf(this.value);
      StringBuilder stringBuilder = new StringBuilder(str.length() + 25);
      stringBuilder.append("<supplier that returned ").append(str).append(">");
      object = stringBuilder.toString();
    } 
    String description = String.valueOf(object);
    StringBuilder result = new StringBuilder(description.length() + 19);
    result.append("Suppliers.memoize(").append(description).append(")");
    return result.toString();
  }
  
  public volatile Supplier delegate;
  
  public volatile boolean initialized;
  
  public Object value;
}
