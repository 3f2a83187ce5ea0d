/*
 * Computes a value from a TaskSource, allowing any checked exception.
 */
package tasks;

public interface ThrowingFunction {
    Object call(TaskSource tasks) throws Exception;
}
