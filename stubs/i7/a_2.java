// Stands in for a shrunk library constant that ContactsListViewModel reads and never uses.
package i7;

public final class a_2 {
    public static final Boolean b = Boolean.FALSE;
}
