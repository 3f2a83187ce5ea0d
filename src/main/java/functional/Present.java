package functional;

/**
 * Represents an Optional that holds a value: get() returns it, isPresent() is always true, and
 * equality and hashing follow the wrapped value.
 */
public final class Present extends Optional {
  public Present(Object value) {
    this.value = value;
  }
  
  @Override
  public final Object get() {
    return this.value;
  }
  
  @Override
  public final boolean isPresent() {
    return true;
  }
  
  @Override
  public final boolean equals(Object other) {
    if (other instanceof Present) {
      Present present = (Present) other;
      // The value must be non-null, since both equals and hashCode call methods on it directly.
      return this.value.equals(present.value);
    } 
    return false;
  }
  
  @Override
  public final int hashCode() {
    return this.value.hashCode() + 1502476572;
  }
  
  @Override
  public final String toString() {
    String str = String.valueOf(this.value);
    return (new StringBuilder(str.length() + 13)).append("Optional.of(").append(str).append(")").toString();
  }
  
  public final Object value;
}
