// Stands in for a plain Firebase value object built with no arguments.
package p4;

public class f {
}
