// Stands in for the hashCode steps the Kotlin compiler writes for data classes, under another name; hands on to hashing.HashCodes.
package k1;

public final class HashCodes {
    public static int mix(int hash, int multiplier, boolean value) {
        return hashing.HashCodes.mixBoolean(hash, multiplier, value);
    }
}
