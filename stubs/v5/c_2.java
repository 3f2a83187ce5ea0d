// Stands in for firebase-encoders' ObjectEncoder.
package v5;

public interface c_2 extends a_2<Object, d_2> {
}
