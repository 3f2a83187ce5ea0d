// Stands in for a plain Firebase value object built with no arguments.
package a6;

public class f {
}
