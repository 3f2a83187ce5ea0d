// Stands in for coil's Dimension.Pixels, which j2.a_2 is.
package sizing

typealias Pixels = j2.a_2
