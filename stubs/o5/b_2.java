// Stands in for Firebase's ComponentContainer.
package o5;

public interface b_2 {
}
