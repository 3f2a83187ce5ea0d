/*
 * Enum with exactly two constants, AND and OR.
 */
package contacts.sync;

public enum LogicalOperator {
    AND,
    OR;
}
