// Stands in for shrunk helpers of Kotlin data classes (k = the boolean hashCode step, p = a three-part string).
package k1;

public final class a_2 {
    public static int k(int hash, int multiplier, boolean value) {
        return hashing.HashCodes.mixBoolean(hash, multiplier, value);
    }

    public static String p(String first, String second, String third) {
        return first + second + third;
    }
}
