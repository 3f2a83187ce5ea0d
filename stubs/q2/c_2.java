// Stands in for datatransport's Priority.
package q2;

public enum c_2 {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
