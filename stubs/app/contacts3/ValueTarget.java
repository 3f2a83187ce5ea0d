// Stands in for the target object of androidx.dynamicanimation's FloatPropertyCompat (a float property's owner).
package app.contacts3;

public interface ValueTarget {
}
