// Stands in for firebase-encoders' ValueEncoder.
package v5;

public interface e_2 extends a_2<Object, f> {
}
